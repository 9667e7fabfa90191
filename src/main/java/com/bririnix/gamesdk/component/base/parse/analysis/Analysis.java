/*
 * Base analytics component in which every hook is an empty default, except setConfigBean. That
 * method stores the configuration and then calls initAnalysis. A subclass overrides only the hooks
 * it needs, and AnalysisManager calls them all.
 */
package com.bririnix.gamesdk.component.base.parse.analysis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bririnix.gamesdk.component.base.interfaces.LifeCycleInterface;
import com.bririnix.gamesdk.component.base.parse.common.ConfigCommon;
import com.bririnix.gamesdk.component.base.parse.common.ConfigCommonBean;

public class Analysis implements LifeCycleInterface, ConfigCommon {

    /**
     * Null until setConfigBean runs; getAnalysisBean returns whatever was stored last.
     */
    private AnalysisBean mAnalysisBean;

    /**
     * 设置配置信息
     *
     * @param configBean 配置信息
     */
    @Override
    public void setConfigBean(ConfigCommonBean configBean) {
        // Throws ClassCastException if the bean is not an AnalysisBean. The field is assigned
        // before initAnalysis runs, so an override of initAnalysis can read it through
        // getAnalysisBean.
        mAnalysisBean = (AnalysisBean) configBean;
        initAnalysis();
    }

    public AnalysisBean getAnalysisBean() {
        return mAnalysisBean;
    }

    /**
     * 初始化
     */
    public synchronized void initAnalysis() {

    }

    /**
     * Empty default; AnalysisManager.attachBaseContext passes its context here for each registered
     * component.
     */
    public void attachBaseContext(Context base) {

    }

    /**
     * Default is an empty JSON object as text. AnalysisManager stores this string under the
     * component's name in the advertising_data map.
     */
    public String getAdvertisingData() {
        return "{}";
    }

    /**
     * Application-level hook, empty here; AnalysisManager.initialize calls it once per registered
     * component.
     */
    public void initialize(Application application) {

    }

    /**
     * The lifecycle callbacks from here down are empty defaults that AnalysisManager forwards to
     * unchanged.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {

    }

    @Override
    public void onStart(Activity activity) {

    }

    @Override
    public void onRestart(Activity activity) {

    }

    @Override
    public void onResume(Activity activity) {

    }

    @Override
    public void onPause(Activity activity) {

    }

    @Override
    public void onStop(Activity activity) {

    }

    @Override
    public void onDestroy(Activity activity) {

    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {

    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {

    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {

    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {

    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {

    }

}
