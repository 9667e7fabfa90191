/*
 * Turns an HTTP result into a callback. Transport errors, JSON parse failures and server-side
 * failures each map to a failure code, and success hands the response data string to onSuccess.
 * postPlayerRequest builds an authenticated POST from the base parameters and the cached player
 * credentials, then routes its answer through handleHttpResponse.
 */
package com.bririnix.gamesdk.component.business.net;

import com.bririnix.gamesdk.component.base.http.HttpAsyncTask;
import com.bririnix.gamesdk.component.base.http.HttpRequest;
import com.bririnix.gamesdk.component.base.http.HttpResponse;
import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.business.cache.BaseCache;
import com.bririnix.gamesdk.component.business.config.KeyConfig;
import com.bririnix.gamesdk.component.business.config.UrlConfig;

import java.util.HashMap;

import org.json.JSONException;

public class BaseResponseHelper {

    /**
     * Exactly one callback fires per call. Code 1202 means a transport failure, with mError
     * appended to the message. Code 1206 means the body could not be parsed. Code 1207 covers
     * every server failure except 1010, which is passed through with its own code and message. For
     * example, a server ret of 1003 reaches the caller as 1207.
     */
    public static void handleHttpResponse(HttpResponse httpResponse, CallBackListener<String> callBackListener) {
        if (httpResponse.isSucceed()) {
            try {
                BaseResponse baseResponse = new BaseResponse();
                baseResponse.parseResponse(httpResponse.mBody);
                if (baseResponse.isSucceed()) {
                    callBackListener.onSuccess(baseResponse.getData());
                } else {
                    if (1010 == baseResponse.getRet()) {
                        callBackListener.onFailure(baseResponse.getRet(), baseResponse.getMsg());
                    } else {
                        callBackListener.onFailure(1207, baseResponse.getMsg());
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                callBackListener.onFailure(1206, "parse data exception");
            }
        } else {
            callBackListener.onFailure(1202, "net error" + "\uff1a" + httpResponse.mError);
        }
    }

    /**
     * POSTs the base parameters, the logged-in player's open_id and open_key, then params, to the
     * path on that domain, trying up to tries times, and hands the answer to handleHttpResponse.
     */
    public static void postPlayerRequest(int domainType, String path, HashMap<String, String> params, int tries,
                                         final CallBackListener<String> callBackListener) {
        HashMap<String, String> allParams = BaseParam.getBaseParams();
        allParams.put("open_id", (String) BaseCache.getInstance().get(KeyConfig.PLAYER_ID));
        allParams.put("open_key", (String) BaseCache.getInstance().get(KeyConfig.PLAYER_TOKEN));
        // Caller params are added last, so they override any base or credential entry with the
        // same key.
        allParams.putAll(params);
        HttpRequest httpRequest = HttpRequest.requestPost(UrlConfig.getDomain(domainType) + path, allParams);
        new HttpAsyncTask(tries).asyncExecute(httpRequest, new HttpAsyncTask.OnHttpResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {
                handleHttpResponse(response, callBackListener);
            }
        });
    }
}
