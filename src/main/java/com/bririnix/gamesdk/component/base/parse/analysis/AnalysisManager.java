/*
 * Builds analytics components from a JSON array in the app's assets when the singleton is first
 * created. Each component that can be instantiated is kept in a map keyed by its configured name.
 * Every later hook, lifecycle callback and advertising-data request is fanned out to all stored
 * components, in HashMap key order. init must run before getInstance returns anything but null,
 * and the map is filled only inside the constructor.
 */
package com.bririnix.gamesdk.component.base.parse.analysis;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;

import com.bririnix.gamesdk.component.base.interfaces.LifeCycleInterface;
import com.bririnix.gamesdk.component.base.parse.common.InvokeGetInstance;
import com.bririnix.gamesdk.component.base.utils.FileUtil;
import com.bririnix.gamesdk.component.base.utils.LogUtil;

import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * @describe 统计管理
 */
public class AnalysisManager implements LifeCycleInterface {

    private static final String TAG = "AnalysisManager";
    private static final String ANALYSIS_CONFIG = "mch_gamesdk_analysis_config.json";
    /**
     * Maps component name to instance. An entry with a repeated name replaces the earlier one.
     * Written during construction and only read afterwards.
     */
    private HashMap<String, Analysis> mAnalysisHashMaps;

    //volatile是不稳定的的做用是：在多线程操做同一个变量时 保持内存中变量的同步
    private static volatile AnalysisManager sAnalysisManager = null;

    /**
     * Double-checked locking means only the first caller's context is used to parse the config;
     * later calls ignore their context and return the same manager.
     */
    public static AnalysisManager init(Context context) {
        if (null == sAnalysisManager) {
            synchronized (AnalysisManager.class) {
                // The second check stops two threads that both passed the first check from each
                // building a manager.
                if (null == sAnalysisManager) {
                    sAnalysisManager = new AnalysisManager(context);
                }
            }
        }
        return sAnalysisManager;
    }

    /**
     * Returns null until init has run, because nothing is created here.
     */
    public static AnalysisManager getInstance() {
        return sAnalysisManager;
    }

    private AnalysisManager(Context context) {
        mAnalysisHashMaps = new HashMap<>();

        parse(context, ANALYSIS_CONFIG);
    }

    private void parse(Context context, String fileName) {
        // A null or empty string is treated as a blank config: it is only logged, and the manager
        // then holds no components.
        String json = FileUtil.readAssetsFile(context, fileName);
        if (!TextUtils.isEmpty(json)) {
            try {
                // The file must be a JSON array of objects. If entry 2 of 3 is malformed, the
                // exception ends the loop, so entry 1 stays registered and entry 3 is never read.
                JSONArray jsonArray = new JSONArray(json);
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    AnalysisBean analysisBean = new AnalysisBean(jsonObject);

                    LogUtil.debug_i(TAG, fileName + " parse: \n" + analysisBean.toString());

                    InvokeGetInstance<Analysis> invokeGetInstance = new InvokeGetInstance<>();
                    // A null result means the entry is skipped without any error.
                    Analysis analysis = invokeGetInstance.invokeGetInstance(analysisBean);
                    if (null != analysis) {
                        mAnalysisHashMaps.put(analysisBean.getAnalysisName(), analysis);
                    }
                }
            } catch (Exception e) {
                LogUtil.e(TAG, fileName + " parse exception.");
                e.printStackTrace();
            }
        } else {
            LogUtil.w(TAG, fileName + " parse is blank");
        }
    }

    public Analysis getAnalysis(String key) {
        // Returns null for a name that was never registered or was skipped during parsing.
        return mAnalysisHashMaps.get(key);
    }

    public void attachBaseContext(Context base) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.attachBaseContext(base);
            }
        }
    }

    public void initialize(Application application) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.initialize(application);
            }
        }
    }

    /**
     * Returns a one-entry map whose value is JSON text; with no components it is "{}".
     */
    public HashMap<String, String> getAdvertisingData() {
        HashMap<String, String> result = new HashMap<>();

        HashMap<String, String> datas = new HashMap<>();
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                datas.put(key, analysis.getAdvertisingData());
            }
        }

        // Each value is a string, so the inner JSON ends up quoted rather than nested. For
        // example, components a and b with the default output give {"a":"{}","b":"{}"}, where each
        // "{}" is a string.
        result.put("advertising_data", new JSONObject(datas).toString());
        return result;
    }

    /**
     * Each callback below passes its arguments unchanged to every stored component; the null check
     * guards map values, although parse never stores null.
     */
    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.onCreate(activity, savedInstanceState);
            }
        }
    }

    @Override
    public void onStart(Activity activity) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.onStart(activity);
            }
        }
    }

    @Override
    public void onRestart(Activity activity) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.onRestart(activity);
            }
        }
    }

    @Override
    public void onResume(Activity activity) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.onResume(activity);
            }
        }
    }

    @Override
    public void onPause(Activity activity) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.onPause(activity);
            }
        }
    }

    @Override
    public void onStop(Activity activity) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.onStop(activity);
            }
        }
    }

    @Override
    public void onDestroy(Activity activity) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.onDestroy(activity);
            }
        }
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.onNewIntent(activity, intent);
            }
        }
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.onActivityResult(activity, requestCode, resultCode, data);
            }
        }
    }

    /**
     * The permissions and grantResults arrays are shared as-is with every component, not copied.
     */
    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
            }
        }
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean hasFocus) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.onWindowFocusChanged(activity, hasFocus);
            }
        }
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.onConfigurationChanged(activity, newConfig);
            }
        }
    }

    /**
     * Every component receives the same outState Bundle, so all of them write into one bundle.
     */
    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        for (String key : mAnalysisHashMaps.keySet()) {
            Analysis analysis = mAnalysisHashMaps.get(key);
            if (null != analysis) {
                analysis.onSaveInstanceState(activity, outState);
            }
        }
    }

}
