/*
 * Sends the pay flow's four order requests: create, check result, check pay status and repair.
 * Each builds a new parameter map, copying the caller's map where one is given, adds the channel
 * alias or order id, and hands it to one post helper. That helper sends a player request to the
 * PAY domain and passes the response data text to the listener.
 */
package com.bririnix.gamesdk.module.unify.net;

import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.business.config.UrlConfig;
import com.bririnix.gamesdk.component.business.net.BaseResponseHelper;

import java.util.HashMap;

/**
 * Order requests for the logged-in player, on the PAY domain.
 */
public class UnifyApi {

    private static final String CREATE_ORDER = "/sdk/v3/pay/createOrder";
    private static final String CHECK_ORDER_RESULT = "/sdk/v3/pay/checkOrderResult";
    private static final String CHECK_PAY_STATUS = "/sdk/v3/pay/checkPayStatus";
    private static final String REPAIR_ORDER = "/sdk/v3/pay/repairOrder";

    /**
     * Each request is sent once: trying again after a lost answer could create or settle an
     * order twice.
     */
    private static final int TRIES = 1;

    /**
     * Sends the game's pay params as they are; data is a JSON object carrying "orderId".
     */
    public static void createOrder(HashMap<String, String> payParams, String channelAlias, String unifyPayParameter, CallBackListener<String> callBackListener) {
        // Copied so adding channel_alias and unify_pay_parameter leaves the caller's map
        // unchanged; a key of the same name in payParams is overwritten.
        HashMap<String, String> params = new HashMap<>(payParams);
        params.put("channel_alias", channelAlias);
        params.put("unify_pay_parameter", unifyPayParameter);
        post(CREATE_ORDER, params, callBackListener);
    }

    public static void checkOrderResult(String channelAlias, HashMap<String, String> unionPayParameter, CallBackListener<String> callBackListener) {
        // Copied for the same reason; channel_alias is added last and so overrides any
        // channel_alias already in unionPayParameter.
        HashMap<String, String> params = new HashMap<>(unionPayParameter);
        params.put("channel_alias", channelAlias);
        post(CHECK_ORDER_RESULT, params, callBackListener);
    }

    public static void checkPayStatus(String orderId, CallBackListener<String> callBackListener) {
        HashMap<String, String> params = new HashMap<>();
        // The status check sends only the order id.
        params.put("order_id", orderId);
        post(CHECK_PAY_STATUS, params, callBackListener);
    }

    public static void repairOrder(String orderId, HashMap<String, String> unionPayParameter, CallBackListener<String> callBackListener) {
        HashMap<String, String> params = new HashMap<>(unionPayParameter);
        // order_id is added after the copy, so it overrides any order_id in unionPayParameter.
        params.put("order_id", orderId);
        post(REPAIR_ORDER, params, callBackListener);
    }

    private static void post(String path, HashMap<String, String> params, CallBackListener<String> callBackListener) {
        // Every order request shares this one path, so all four are sent once on the PAY domain.
        BaseResponseHelper.postPlayerRequest(UrlConfig.PAY, path, params, TRIES, callBackListener);
    }
}
