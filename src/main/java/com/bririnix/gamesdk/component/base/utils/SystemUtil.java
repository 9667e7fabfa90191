/*
 * Reads device identifiers, app version, network type, language and address one value at a time.
 * Each getter stands alone, needs at most a context, and can be called in any order.
 */
package com.bririnix.gamesdk.component.base.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts for the request parameters. Each gives "" where the device, or a permission the
 * app lacks, gives nothing; none throws.
 */
public class SystemUtil {

    /**
     * A SecurityException from a missing phone-state permission, or a null manager, lands in the
     * catch and gives "".
     */
    @SuppressWarnings({"deprecation", "MissingPermission"})
    public static String getIMEI(Context context) {
        try {
            TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return orEmpty(manager.getDeviceId());
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static String getWifiMac(Context context) {
        try {
            // The Wi-Fi service is taken from the application context so that an activity context
            // passed in is not held by it.
            WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
            return orEmpty(manager.getConnectionInfo().getMacAddress());
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAndroidID(Context context) {
        try {
            return orEmpty(Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID));
        } catch (Exception e) {
            return "";
        }
    }

    public static String getAppVersionName(Context context) {
        try {
            return orEmpty(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The active network's type name, such as WIFI or MOBILE.
     */
    @SuppressWarnings("deprecation")
    public static String getNetworkName(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            // With no active network this is null, which gives "".
            NetworkInfo info = manager.getActiveNetworkInfo();
            return info == null ? "" : orEmpty(info.getTypeName());
        } catch (Exception e) {
            return "";
        }
    }

    @SuppressWarnings("deprecation")
    public static String getCurLanguage(Context context) {
        try {
            // Reads the language code, such as "en", of the configuration's primary locale.
            return orEmpty(context.getResources().getConfiguration().locale.getLanguage());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * The first IPv4 address of an interface other than loopback.
     */
    public static String getPhoneIp4() {
        try {
            // Walks interfaces and their addresses in the order the system lists them, so with
            // both Wi-Fi and mobile up the result depends on that order.
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // getNetworkInterfaces returns null when there are no interfaces; Collections.list
            // then throws and this catch gives "".
            return "";
        }
        // Reached when no interface has a non-loopback IPv4 address.
        return "";
    }

    public static String getModel() {
        // A static field read, so no catch is needed.
        return orEmpty(Build.MODEL);
    }

    /**
     * The one null guard every getter shares.
     */
    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }
}
