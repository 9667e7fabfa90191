package com.bririnix.gamesdk.component.base.utils;

import android.util.Log;

/**
 * SDK log output on android.util.Log. The debug_ methods print only while debug logging is on,
 * which BaseCache sets from is_log in mch_gamesdk_config.json.
 */
public class LogUtil {

    private static final String TAG = "MCSDK";
    private static boolean sDebugLog = false;

    public static void setDebugLog(boolean debugLog) {
        sDebugLog = debugLog;
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, msg);
    }

    public static void debug_i(String tag, String msg) {
        if (sDebugLog) {
            Log.i(tag, msg);
        }
    }

    public static void debug_d(String tag, String msg) {
        if (sDebugLog) {
            Log.d(tag, msg);
        }
    }
}
