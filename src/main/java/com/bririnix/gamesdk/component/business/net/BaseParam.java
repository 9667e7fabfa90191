/*
 * Builds the common parameter map sent with SDK requests: device identifiers, network and OS
 * details, package and game ids, a timestamp and an MD5 signature. Every value is read fresh on
 * each call from BaseCache and SystemUtil. BaseCache.init and setApplication must therefore have
 * run first, or getApplication() is null. The caller receives a new mutable map and may add to or
 * override its entries.
 */
package com.bririnix.gamesdk.component.business.net;

import android.text.TextUtils;
import android.text.format.DateUtils;

import com.bririnix.gamesdk.component.base.utils.DigestUtil;
import com.bririnix.gamesdk.component.base.utils.SystemUtil;
import com.bririnix.gamesdk.component.business.cache.BaseCache;
import com.bririnix.gamesdk.component.business.config.KeyConfig;
import com.bririnix.gamesdk.component.business.config.UrlConfig;

import java.util.Date;
import java.util.HashMap;

public class BaseParam {

    public static HashMap<String, String> getBaseParams() {
        final String imei = SystemUtil.getIMEI(BaseCache.getInstance().getApplication());
        final String realMac = SystemUtil.getWifiMac(BaseCache.getInstance().getApplication());
        final String muid = TextUtils.isEmpty(imei) ? "" : DigestUtil.md5(imei);
        final String androidId = SystemUtil.getAndroidID(BaseCache.getInstance().getApplication());
        // device_id falls back to the Android ID whenever the IMEI is empty or null, so the
        // signature below uses whichever of the two is present.
        final String sdkDeviceId = TextUtils.isEmpty(imei) ? androidId : imei;
        final String oaid = BaseCache.getInstance().getOAID();
        final String packageVersion = SystemUtil.getAppVersionName(BaseCache.getInstance().getApplication());
        final String nt = SystemUtil.getNetworkName(BaseCache.getInstance().getApplication());
        // Unix time in whole seconds. For example, 1700000123456 ms becomes "1700000123".
        final String timestamp = (new Date().getTime() / DateUtils.SECOND_IN_MILLIS) + "";
        final String ip = SystemUtil.getPhoneIp4();
        final String packageId = BaseCache.getInstance().getApplication().getPackageName();
        final String gameId = BaseCache.getInstance().getGameId();
        final String channelId = BaseCache.getInstance().getMcChannel();
        final String apiVersion = UrlConfig.VERSION;
        // The signature input is the plain concatenation of device id, ip, package id, game id,
        // api version and game key, with no separators. A null part appends the text "null", so
        // the server must rebuild exactly the same string to verify it.
        final String sdkSign = DigestUtil.md5(new StringBuffer()
                .append(sdkDeviceId)
                .append(ip)
                .append(packageId)
                .append(gameId)
                .append(apiVersion)
                .append(BaseCache.getInstance().getGameKey()).toString());

        //热云相关
        final String reyunLibVersion = (String)BaseCache.getInstance().get(KeyConfig.REYUN_LIB_VERSION);

        final String language = SystemUtil.getCurLanguage(BaseCache.getInstance().getApplication());
        // user agent of the system web view
        final String userAgent = (String) BaseCache.getInstance().get(KeyConfig.USER_AGENT);
        final String model = SystemUtil.getModel();
        final String SDK = "" + android.os.Build.VERSION.SDK_INT;
        final String release = android.os.Build.VERSION.RELEASE;
        final String deviceType = "1";

        // HashMap accepts null values, so unset items such as oaid or the user agent are present
        // with a null value rather than left out.
        HashMap<String, String> params = new HashMap<>();
        params.put("imei", imei);
        params.put("device_id", sdkDeviceId);
        params.put("oaid", oaid);
        params.put("android_id", androidId);
        params.put("mac", realMac);
        params.put("muid", muid);
        params.put("device_name", model);
        params.put("device_sdk", SDK);
        params.put("device_release", release);
        params.put("device_type", deviceType);

        params.put("network", nt);
        params.put("timestamp", timestamp);
        params.put("ip", ip);
        params.put("package_id", packageId);
        params.put("package_version", packageVersion);
        params.put("game_id", gameId);
        params.put("channel_id", channelId);
        params.put("api_version", apiVersion);
        params.put("sdk_sign", sdkSign);

        params.put("language", language);
        params.put("user_agent", userAgent);

        params.put("reyun_lib_version", reyunLibVersion);

        return params;
    }
}
