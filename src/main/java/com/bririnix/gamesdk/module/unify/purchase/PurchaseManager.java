/*
 * Runs the payment flow through one shared instance. createOrderId shows a loading dialog and
 * sends the game's pay parameters to UnifyApi. On success it stores the server's reply, which
 * later calls read. checkOrderResult and checkOrderState take "orderId" from that stored reply, so
 * a successful createOrderId must come first. On success, both report a purchase event built from
 * the stored game parameters. repairOrder uses no stored state. Each request passes UnifyApi's
 * success or failure straight on to the caller's listener.
 */
package com.bririnix.gamesdk.module.unify.purchase;

import android.app.Activity;

import com.bririnix.gamesdk.analysis.impl.AnalysisEventImpl;
import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.utils.LogUtil;
import com.bririnix.gamesdk.component.ui.LoadingDialogFragment;
import com.bririnix.gamesdk.module.logs.mingchao.LogEventManager;
import com.bririnix.gamesdk.module.unify.net.UnifyApi;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付管理类
 */
public class PurchaseManager {

    private static final String TAG = "PurchaseManager";
    public static final String PARAMS_KEY_ORDER_ID = "order_id";
    public static final String PARAMS_KEY_REPAIR_ORDER = "union_repair_params";//补单需要传入参数
    public static final String PARAMS_KEY_CHECK_ORDER_RESULT = "union_pay_result";//校验订单需要传入参数
    /**
     * Raw success reply from the latest createOrder request, expected to be JSON holding
     * "orderId". Each successful createOrderId replaces it.
     */
    private String mCurrentOrderInfo;
    /**
     * Game parameters from the latest createOrderId call, later sent with the purchase analytics
     * event. It is set before the request, so a failed create still replaces it.
     */
    private HashMap<String, String> mGameOrderParams;





    private PurchaseManager() {
    }

    public static PurchaseManager getInstance() {
        if (sInstance == null) {
            synchronized (PurchaseManager.class) {
                if (sInstance == null) {
                    sInstance = new PurchaseManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * volatile lets the double-checked locking in getInstance work, so another thread never sees a
     * half-built instance.
     */
    private static volatile PurchaseManager sInstance;

    /**
     * 游戏创建订单 - 创建sdk订单号
     */
    public void createOrderId(final Activity activity, final HashMap<String, String> payParams, final String channelAlias, final String unifyPayParameter, final CallBackListener<String> callBackListener) {
        LogUtil.d(TAG, "createOrderId");
        // Kept so that a later successful check can report the purchase with the same parameters
        // the order was created from.
        mGameOrderParams = payParams;
        LoadingDialogFragment.showLoading(activity);
        LogEventManager.createOrderRequest(payParams, channelAlias);
        UnifyApi.createOrder(payParams, channelAlias, unifyPayParameter, new CallBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                LogEventManager.createOrderSuccess(payParams, channelAlias);
                mCurrentOrderInfo = data;
                // The dialog is hidden in both callbacks before the listener runs, so it is gone
                // whichever way the request ends.
                LoadingDialogFragment.hideLoading(activity);
                callBackListener.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LogEventManager.createOrderNetError(payParams, channelAlias, errorMsg);
                LoadingDialogFragment.hideLoading(activity);
                callBackListener.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 游戏查询用户订单结果，每个渠道有不同的参数，放在Map里面统一传入
     */
    public void checkOrderResult(final Activity activity, final String channelAlias, String data, final CallBackListener<String> callBackListener) {
        String orderId = "";
        try {
            // If the stored reply is not valid JSON or lacks "orderId", the JSONException is
            // caught and an empty order id is sent.
            JSONObject obj = new JSONObject(mCurrentOrderInfo);
            orderId = obj.getString("orderId");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        HashMap<String, String> unionPayParameter = new HashMap<>();
        unionPayParameter.put(PARAMS_KEY_ORDER_ID, orderId);
        // The caller's channel-specific result string is passed through untouched under its own
        // key, next to the order id.
        unionPayParameter.put(PARAMS_KEY_CHECK_ORDER_RESULT, data);

        UnifyApi.checkOrderResult(channelAlias, unionPayParameter, new CallBackListener<String>() {


            @Override
            public void onSuccess(String data) {
                // The data here is the server's reply, which hides the outer data parameter.
                AnalysisEventImpl.sendPurchase(activity, channelAlias, mGameOrderParams);
                callBackListener.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callBackListener.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * 游戏查询当前订单的支付状态
     */
    public void checkOrderState(final Activity activity, final String channelAlias, String orders, final CallBackListener<String> callBackListener) {
        String orderId = "";
        try {
            // Parsed the same way as in checkOrderResult, so this check also depends on a
            // successful createOrderId.
            JSONObject obj = new JSONObject(mCurrentOrderInfo);
            orderId = obj.getString("orderId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        UnifyApi.checkPayStatus(orderId, new CallBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                AnalysisEventImpl.sendPurchase(activity, channelAlias, mGameOrderParams);
                callBackListener.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callBackListener.onFailure(errorCode, errorMsg);
            }
        });

    }

    /**
     * 联运补单
     *
     * @param orderId          补单的订单ID
     * @param union_repairInfo 补单所需信息
     */
    public void repairOrder(String orderId, String union_repairInfo, final CallBackListener<String> callBackListener) {
        HashMap<String, String> unionPayParameter = new HashMap<>();
        // Repair uses the caller's order id and not the stored one, so it can run without any
        // order created in this session.
        unionPayParameter.put(PARAMS_KEY_REPAIR_ORDER, union_repairInfo);
        UnifyApi.repairOrder(orderId, unionPayParameter, new CallBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                callBackListener.onSuccess(data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callBackListener.onFailure(errorCode, errorMsg);
            }
        });
    }
}
