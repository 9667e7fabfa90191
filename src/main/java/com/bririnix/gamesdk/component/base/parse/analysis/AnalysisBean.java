/*
 * Reads one analysis entry. The parent keeps class_name and this class adds analysis_name; both
 * use optString, so a missing key gives an empty string rather than an exception.
 */
package com.bririnix.gamesdk.component.base.parse.analysis;

import com.bririnix.gamesdk.component.base.parse.common.ConfigCommonBean;

import org.json.JSONObject;

/**
 * One entry of mch_gamesdk_analysis_config.json: the analysis name and the class to create.
 */
public class AnalysisBean extends ConfigCommonBean {

    private static final String KEY_ANALYSIS_NAME = "analysis_name";

    private String mAnalysisName;

    public AnalysisBean(JSONObject jsonObject) {
        super(jsonObject);
        mAnalysisName = jsonObject.optString(KEY_ANALYSIS_NAME);
    }

    public String getAnalysisName() {
        return mAnalysisName;
    }

    @Override
    public String toString() {
        return "AnalysisBean{analysis_name=" + mAnalysisName + ", class_name=" + getClassName() + "}";
    }
}
