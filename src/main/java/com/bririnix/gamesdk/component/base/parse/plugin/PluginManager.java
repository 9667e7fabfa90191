/*
 * Builds the plug-in list once, when init first runs. It reads the plug-in config asset, turns
 * each array element into a ConfigCommonBean and creates its class through InvokeGetInstance.
 * Every lifecycle method then loops over that list, so plug-ins see each call in file order.
 * getInstance returns null until init has run, so a Context must reach init first.
 */
package com.bririnix.gamesdk.component.base.parse.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.bririnix.gamesdk.component.base.interfaces.LifeCycleInterface;
import com.bririnix.gamesdk.component.base.parse.common.ConfigCommonBean;
import com.bririnix.gamesdk.component.base.parse.common.InvokeGetInstance;
import com.bririnix.gamesdk.component.base.utils.FileUtil;
import com.bririnix.gamesdk.component.base.utils.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * @describe 插件管理: forwards each lifecycle call to every plug-in of
 * mch_gamesdk_plugin_config.json, in the file's order.
 */
public class PluginManager implements LifeCycleInterface {

    private static final String TAG = "PluginManager";
    /**
     * Read through FileUtil.readAssetsFile; an empty result leaves the plug-in list empty.
     */
    private static final String PLUGIN_CONFIG = "mch_gamesdk_plugin_config.json";

    /**
     * Only non-null instances; an entry whose class can't be created is skipped.
     */
    private List<LifeCycleInterface> mPlugins;

    /**
     * volatile makes the instance built inside the lock visible to threads that read it without
     * the lock.
     */
    private static volatile PluginManager sPluginManager = null;

    /**
     * Double-checked locking; later calls ignore their context and return the first instance.
     */
    public static PluginManager init(Context context) {
        if (null == sPluginManager) {
            synchronized (PluginManager.class) {
                if (null == sPluginManager) {
                    sPluginManager = new PluginManager(context);
                }
            }
        }
        return sPluginManager;
    }

    /**
     * Returns null until init has been called.
     */
    public static PluginManager getInstance() {
        return sPluginManager;
    }

    private PluginManager(Context context) {
        // The list exists before parse runs, so the forwarding methods never meet null, even when
        // the asset is blank or malformed.
        mPlugins = new ArrayList<>();
        parse(context, PLUGIN_CONFIG);
    }

    /**
     * Expects a top-level JSON array of objects, as the analysis config; any exception stops the
     * loop and keeps the plug-ins parsed before it.
     */
    private void parse(Context context, String fileName) {
        String json = FileUtil.readAssetsFile(context, fileName);
        // Blank asset: a warning is logged and the list stays empty, so every lifecycle call then
        // does nothing.
        if (TextUtils.isEmpty(json)) {
            LogUtil.w(TAG, fileName + " parse is blank");
            return;
        }
        try {
            JSONArray jsonArray = new JSONArray(json);
            for (int i = 0; i < jsonArray.length(); i++) {
                // getJSONObject throws if an element is not an object. A missing class_name gives
                // an empty class name, which Class.forName rejects inside InvokeGetInstance, so
                // that entry comes back null.
                ConfigCommonBean bean = new ConfigCommonBean(jsonArray.getJSONObject(i));
                // InvokeGetInstance casts to ConfigCommon, so a plug-in class needs both
                // interfaces. One that implements ConfigCommon but not LifeCycleInterface fails
                // the cast on assignment here, and the catch below then ends the loop.
                LifeCycleInterface plugin = new InvokeGetInstance<LifeCycleInterface>().invokeGetInstance(bean);
                if (null != plugin) {
                    // Failed entries are skipped, so positions in mPlugins need not match
                    // positions in the file.
                    mPlugins.add(plugin);
                }
            }
        } catch (Exception e) {
            LogUtil.e(TAG, fileName + " parse exception.");
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // There is no catch around the call, so an exception from one plug-in reaches the caller
        // and the later plug-ins miss this call.
        for (LifeCycleInterface plugin : mPlugins) {
            plugin.onCreate(activity, savedInstanceState);
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (LifeCycleInterface plugin : mPlugins) {
            plugin.onStart(activity);
        }
    }

    @Override
    public void onRestart(Activity activity) {
        for (LifeCycleInterface plugin : mPlugins) {
            plugin.onRestart(activity);
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (LifeCycleInterface plugin : mPlugins) {
            plugin.onResume(activity);
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (LifeCycleInterface plugin : mPlugins) {
            plugin.onPause(activity);
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (LifeCycleInterface plugin : mPlugins) {
            plugin.onStop(activity);
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        // The list is never cleared, so the same plug-in instances also receive the next
        // activity's calls.
        for (LifeCycleInterface plugin : mPlugins) {
            plugin.onDestroy(activity);
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        for (LifeCycleInterface plugin : mPlugins) {
            plugin.onNewIntent(activity, intent);
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (LifeCycleInterface plugin : mPlugins) {
            // Every plug-in receives every result whatever the requestCode; filtering by code is
            // left to each plug-in.
            plugin.onActivityResult(activity, requestCode, resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (LifeCycleInterface plugin : mPlugins) {
            plugin.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        for (LifeCycleInterface plugin : mPlugins) {
            plugin.onWindowFocusChanged(activity, hasFocus);
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        for (LifeCycleInterface plugin : mPlugins) {
            plugin.onConfigurationChanged(activity, newConfig);
        }
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        for (LifeCycleInterface plugin : mPlugins) {
            // outState is shared, so plug-ins writing the same key overwrite each other in file
            // order, and the last one wins.
            plugin.onSaveInstanceState(activity, outState);
        }
    }
}
