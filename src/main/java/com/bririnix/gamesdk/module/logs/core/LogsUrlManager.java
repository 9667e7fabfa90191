package com.bririnix.gamesdk.module.logs.core;

import com.bririnix.gamesdk.component.business.config.UrlConfig;

/**
 * Address of the log upload, on its own release or sandbox host, or on the host set in the
 * UrlConfig.HOST_PROPERTY system property.
 */
public class LogsUrlManager {

    private static final String RELEASE_LOG_DOMAIN = "https://api-log.sdkhost.example";
    private static final String SANDBOX_LOG_DOMAIN = "https://reviews-log.sdkhost.example";
    private static final String LOG_UPLOAD = "/sdk/v3/sdkLog/upload";

    public static String getLogURL(boolean isRelease) {
        String host = System.getProperty(UrlConfig.HOST_PROPERTY);
        if (host == null) {
            host = isRelease ? RELEASE_LOG_DOMAIN : SANDBOX_LOG_DOMAIN;
        }
        return host + LOG_UPLOAD;
    }
}
