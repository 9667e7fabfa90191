/*
 * Serves as the abstract base for an SDK integration. It holds the ProjectBean handed in through
 * setConfigBean and relays every activity lifecycle callback to the plugin and analysis managers.
 * Init, login, payment, the account callback and data reporting are left for subclasses to
 * implement. Each lifecycle method logs its own name, then calls PluginManager before
 * AnalysisManager with the same arguments, so plugins always see an event first. Optional features
 * such as exit, logout, account switching and the float view do nothing unless overridden.
 */
package com.bririnix.gamesdk.component.base.parse.project;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.interfaces.LifeCycleInterface;
import com.bririnix.gamesdk.component.base.parse.analysis.AnalysisManager;
import com.bririnix.gamesdk.component.base.parse.common.ConfigCommon;
import com.bririnix.gamesdk.component.base.parse.common.ConfigCommonBean;
import com.bririnix.gamesdk.component.base.parse.plugin.PluginManager;
import com.bririnix.gamesdk.component.base.utils.AndroidBug5497Workaround;
import com.bririnix.gamesdk.component.base.utils.LogUtil;
import com.bririnix.gamesdk.component.business.cache.BaseCache;

import java.util.HashMap;

/**
 * Subclasses only supply the abstract SDK methods and inherit the lifecycle forwarding, so an
 * override that skips the super call stops both plugins and analysis from receiving that event.
 */
public abstract class Project implements LifeCycleInterface, ConfigCommon {

    /**
     * Null until setConfigBean is called; getProjectBean returns it as is, so callers before
     * configuration get null.
     */
    private ProjectBean mProjectBean;

    @Override
    public void setConfigBean(ConfigCommonBean bean) {
        // The cast throws ClassCastException for any ConfigCommonBean that is not a ProjectBean,
        // so the caller must pass this project's own bean type.
        mProjectBean = (ProjectBean) bean;
    }

    public ProjectBean getProjectBean() {
        return mProjectBean;
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        LogUtil.i("onCreate");
        // Plugins handle creation before analysis on the same activity, and every other callback
        // below keeps this plugin-then-analysis order.
        PluginManager.getInstance().onCreate(activity, savedInstanceState);
        AnalysisManager.getInstance().onCreate(activity, savedInstanceState);
        // Applied on each onCreate, only after both managers have handled the activity.
        AndroidBug5497Workaround.assistActivity(activity);
    }

    @Override
    public void onStart(Activity activity) {
        LogUtil.i("onStart");
        PluginManager.getInstance().onStart(activity);
        AnalysisManager.getInstance().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        LogUtil.i("onResume");
        PluginManager.getInstance().onResume(activity);
        AnalysisManager.getInstance().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        LogUtil.i("onPause");
        PluginManager.getInstance().onPause(activity);
        AnalysisManager.getInstance().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        LogUtil.i("onStop");
        PluginManager.getInstance().onStop(activity);
        AnalysisManager.getInstance().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        LogUtil.i("onRestart");
        PluginManager.getInstance().onRestart(activity);
        AnalysisManager.getInstance().onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        LogUtil.i("onDestroy");
        // Plugins are torn down before analysis, the same order as onCreate rather than its
        // reverse.
        PluginManager.getInstance().onDestroy(activity);
        AnalysisManager.getInstance().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent newIntent) {
        LogUtil.i("onNewIntent");
        PluginManager.getInstance().onNewIntent(activity, newIntent);
        AnalysisManager.getInstance().onNewIntent(activity, newIntent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        LogUtil.i("onActivityResult");
        // Codes pass through unchanged to both managers, so each one sees every result, not only
        // those it started.
        PluginManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
        AnalysisManager.getInstance().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        LogUtil.i("onRequestPermissionsResult");
        PluginManager.getInstance()
                .onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        AnalysisManager.getInstance()
                .onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        LogUtil.i("onWindowFocusChanged");
        PluginManager.getInstance().onWindowFocusChanged(activity, hasFocus);
        AnalysisManager.getInstance().onWindowFocusChanged(activity, hasFocus);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        LogUtil.i("onConfigurationChanged");
        PluginManager.getInstance().onConfigurationChanged(activity, newConfig);
        AnalysisManager.getInstance().onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        LogUtil.i("onSaveInstanceState");
        PluginManager.getInstance().onSaveInstanceState(activity, outState);
        // Both managers write into the same outState bundle, so keys they store there must not
        // collide or the later write wins.
        AnalysisManager.getInstance().onSaveInstanceState(activity, outState);
    }

    /**
     * Reads a value from the shared BaseCache by key; the cast throws ClassCastException if the
     * stored value is not a String, while a null value is returned as null.
     */
    public String getConfigInfo(String key) {
        return (String) BaseCache.getInstance().get(key);
    }

    /***********************************以下是SDK必需接口*****************************************/

    /**
     * sdk 初始化
     */
    public abstract void init(Activity activity, CallBackListener listener);

    /**
     * 账号设置回调接口
     *
     * @param lister 结果返回接口
     */
    public abstract void setAccountCallBackLister(CallBackListener lister);

    /**
     * SDK登录接口
     *
     * @param activity 调用Activity
     */
    public abstract void login(Activity activity);

    /**
     * 调用SDK支付接口
     *
     * @param activity 调用Activity
     * @param params   支付透传参数
     * @param listener 支付结果监听
     */
    public abstract void pay(Activity activity,
                             HashMap<String, String> params,
                             CallBackListener listener);

    /**
     * 数据上报接口
     *
     * @param activity 调用Activity
     * @param params   上传的数据
     */
    public abstract void reportData(Activity activity, HashMap<String, String> params);

    /***********************************以下是SDK可选实现接口*************************************/

    /**
     * 退出SDK
     *
     * @param activity 调用Activity
     */
    public void exit(Activity activity, CallBackListener listener) {
    }

    /**
     * SDK 内部悬浮按钮展示接口
     *
     * @param activity 调用Activity
     */
    public void showFloatView(Activity activity) {
    }

    /**
     * SDK 内部悬浮按钮关闭接口
     *
     * @param activity 调用Activity
     */
    public void dismissFloatView(Activity activity) {
    }

    /**
     * SDK账号退出接口
     *
     * @param activity 调用Activity
     */
    public void logout(Activity activity) {
    }

    /**
     * SDK账号切换接口
     *
     * @param activity 调用Activity
     */
    public void switchAccount(Activity activity) {
    }

}
