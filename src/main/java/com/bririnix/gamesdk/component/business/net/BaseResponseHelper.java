package com.bririnix.gamesdk.component.business.net;

import com.bririnix.gamesdk.component.base.http.HttpResponse;
import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;

import org.json.JSONException;

public class BaseResponseHelper {

    /**
     * A successful body passes its data field on. A server error keeps its own code only for 1010
     * and otherwise reports 1207 with the server message. A parse failure gives 1206 and a
     * transport failure gives 1202.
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
}
