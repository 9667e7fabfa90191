/*
 * Reads the channel name that the app's build placed in its manifest meta-data, falling back to an
 * empty string whenever it cannot be read.
 */
package com.bririnix.gamesdk.component.base.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

public class ChannelUtil {

    private static final String META_DATA_CHANNEL = "mch_gamesdk_channel";

    /**
     * The channel name from the application's manifest meta-data, "" without one.
     */
    public static String getChannel(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Both checks are needed: an app with no meta-data has a null Bundle, and a missing
            // key or a value that is not a string reads as null.
            if (info.metaData != null && info.metaData.getString(META_DATA_CHANNEL) != null) {
                return info.metaData.getString(META_DATA_CHANNEL);
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Reached when the key is absent or the package lookup threw.
        return "";
    }
}
