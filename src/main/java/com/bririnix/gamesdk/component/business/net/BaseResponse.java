package com.bririnix.gamesdk.component.business.net;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A server answer: {"ret": int, "msg": string, "data": object or string}. ret 1 is success.
 */
public class BaseResponse {

    private static final int RET_SUCCEED = 1;

    private int mRet;
    private String mMsg;
    private String mData;

    /**
     * Throws JSONException when the text is not a JSON object or has no integer ret. A missing msg
     * or data reads as "", and an object in data is kept as its JSON text.
     */
    public void parseResponse(String response) throws JSONException {
        JSONObject jsonObject = new JSONObject(response);
        mRet = jsonObject.getInt("ret");
        mMsg = jsonObject.optString("msg");
        mData = jsonObject.optString("data");
    }

    public boolean isSucceed() {
        return mRet == RET_SUCCEED;
    }

    public int getRet() {
        return mRet;
    }

    public String getMsg() {
        return mMsg;
    }

    public String getData() {
        return mData;
    }
}
