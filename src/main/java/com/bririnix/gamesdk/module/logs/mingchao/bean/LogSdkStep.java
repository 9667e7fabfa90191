package com.bririnix.gamesdk.module.logs.mingchao.bean;

import com.bririnix.gamesdk.component.base.utils.JsonUtil;
import com.bririnix.gamesdk.component.business.net.BaseParam;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * One log upload: {"headers": {"log_type": ..., base params...}, "body": [entries]}. The base
 * params are read when the step is built.
 */
public class LogSdkStep {

    public final Headers headers = new Headers();
    private final LogSdkBodyBase[] mBody;

    public LogSdkStep(LogSdkBodyBase[] body) {
        mBody = body;
    }

    /**
     * A null text goes out as "", so every field is present.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("headers", headers.toJsonObject());
            JSONArray body = new JSONArray();
            for (LogSdkBodyBase bodyBase : mBody) {
                body.put(bodyBase.toJsonObject());
            }
            jsonObject.put("body", body);
        } catch (JSONException e) {
            // Only a NaN or infinite number is refused, and no field holds one.
            e.printStackTrace();
        }
        return jsonObject;
    }

    public static class Headers {

        /**
         * One of LogConst's HEADER_LOG_TYPE_ values.
         */
        public String log_type;
        private final HashMap<String, String> baseParams = BaseParam.getBaseParams();

        JSONObject toJsonObject() throws JSONException {
            JSONObject jsonObject = new JSONObject();
            for (Map.Entry<String, String> entry : baseParams.entrySet()) {
                JsonUtil.put(jsonObject, entry.getKey(), entry.getValue());
            }
            JsonUtil.put(jsonObject, "log_type", log_type);
            return jsonObject;
        }
    }
}
