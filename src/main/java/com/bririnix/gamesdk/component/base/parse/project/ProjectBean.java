package com.bririnix.gamesdk.component.base.parse.project;

import com.bririnix.gamesdk.component.base.parse.common.ConfigCommonBean;

import org.json.JSONObject;

/**
 * The object of mch_gamesdk_project_config.json: the Project class to create.
 */
public class ProjectBean extends ConfigCommonBean {

    public ProjectBean(JSONObject jsonObject) {
        super(jsonObject);
    }
}
