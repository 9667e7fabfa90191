/*
 * Wraps the two real-name endpoints. Both go through one post helper that sends a player request
 * to the USER domain and passes the response data text to the listener.
 */
package com.bririnix.gamesdk.module.realname;

import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.business.config.UrlConfig;
import com.bririnix.gamesdk.component.business.net.BaseResponseHelper;

import java.util.HashMap;

/**
 * Real-name requests for the logged-in player, on the USER domain.
 */
public class RealNameApi {

    private static final String AUTH_POPUP_CONFIG = "/sdk/v3/realName/authPopupConfig";
    private static final String REAL_NAME_AUTH = "/sdk/v3/realName/auth";

    /**
     * data is a JSON object with "close", "loginPopup" and "payPopup", each "1" or "0".
     */
    public static void getAuthPopupConfig(CallBackListener<String> callBackListener) {
        // The config request carries no fields of its own, so an empty map is passed.
        post(AUTH_POPUP_CONFIG, new HashMap<String, String>(), callBackListener);
    }

    public static void realNameAuth(String name, String idCard, CallBackListener<String> callBackListener) {
        HashMap<String, String> params = new HashMap<>();
        // Name and id number go out as given, with no checks in this class.
        params.put("real_name", name);
        params.put("id_card", idCard);
        post(REAL_NAME_AUTH, params, callBackListener);
    }

    private static void post(String path, HashMap<String, String> params, CallBackListener<String> callBackListener) {
        // Passes 3 as the tries count, where UnifyApi passes 1 for its order requests.
        BaseResponseHelper.postPlayerRequest(UrlConfig.USER, path, params, 3, callBackListener);
    }
}
