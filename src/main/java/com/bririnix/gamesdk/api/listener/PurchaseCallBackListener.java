package com.bririnix.gamesdk.api.listener;

public interface PurchaseCallBackListener {

    /** The SDK's order id, before the channel's payment starts. */
    void onOrderId(String orderId);

    /** The server confirmed the payment. */
    void onSuccess();

    void onCancel();

    /** Paid at the channel, but the server has not confirmed it yet. */
    void onComplete();

    void onFailure(int code, String message);
}
