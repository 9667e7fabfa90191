package com.bririnix.gamesdk.component.business.purchase;

/**
 * A pay step from the project: status 1 carries the order id, status 2 the confirmed payment.
 */
public class PurchaseResult {

    private final int status;
    private final Object message;

    public PurchaseResult(int status, Object message) {
        this.status = status;
        this.message = message;
    }

    public int getStatus() {
        return status;
    }

    public Object getMessage() {
        return message;
    }
}
