package com.bririnix.gamesdk.module.logs.mingchao.bean;

import com.bririnix.gamesdk.component.base.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One entry of a log upload's body: the step number and name from LogConst. Subclasses add their
 * fields to toJsonObject.
 */
public class LogSdkBodyBase {

    public int step;
    public String step_name;

    public LogSdkBodyBase() {
    }

    public LogSdkBodyBase(int step, String step_name) {
        this.step = step;
        this.step_name = step_name;
    }

    /**
     * Every field is written; a null text goes out as "".
     */
    public JSONObject toJsonObject() throws JSONException {
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("step", step);
        JsonUtil.put(jsonObject, "step_name", step_name);
        return jsonObject;
    }
}
