package com.bririnix.gamesdk.component.ui;

import android.widget.Toast;

import com.bririnix.gamesdk.component.business.cache.BaseCache;

/**
 * Short toasts on the application context, so they can be shown without an activity.
 */
public class ToastUtils {

    public static void showToastTips(String msg) {
        Toast.makeText(BaseCache.getInstance().getApplication(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToastTips(int stringId) {
        Toast.makeText(BaseCache.getInstance().getApplication(), stringId, Toast.LENGTH_SHORT).show();
    }
}
