package com.bririnix.gamesdk.component.base.parse.common;

import org.json.JSONObject;

/**
 * One JSON object of a config asset; class_name names the class that InvokeGetInstance creates.
 */
public class ConfigCommonBean {

    private static final String KEY_CLASS_NAME = "class_name";

    private String mClassName;

    public ConfigCommonBean(JSONObject jsonObject) {
        mClassName = jsonObject.optString(KEY_CLASS_NAME);
    }

    public String getClassName() {
        return mClassName;
    }
}
