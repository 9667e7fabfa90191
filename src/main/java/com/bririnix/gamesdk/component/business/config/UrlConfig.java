package com.bririnix.gamesdk.component.business.config;

/**
 * Base hosts per domain type, switched between release and sandbox hosts by isRelease.
 */
public class UrlConfig {

    public static final String VERSION = "v3";
    public static final int GAME = 0;
    public static final int USER = 1;
    public static final int PAY = 2;
    public static final int WEB = 3;
    /** System property that, when set (e.g. http://127.0.0.1:8765), replaces every host. */
    public static final String HOST_PROPERTY = "mch_gamesdk_host";
    /**
     * Defaults to release hosts. BaseCache.loadSDKConfig overwrites it only if game_id, game_key
     * and is_release all parse.
     */
    public static boolean isRelease = true;

    private static final String BASE_RELEASE_GAME_DOMAIN = "https://api-game.sdkhost.example";
    private static final String BASE_SANDBOX_GAME_DOMAIN = "https://reviews-game.sdkhost.example";

    private static final String BASE_RELEASE_USER_DOMAIN = "https://api-my.sdkhost.example";
    private static final String BASE_SANDBOX_USER_DOMAIN = "https://reviews-my.sdkhost.example";

    private static final String BASE_RELEASE_PAY_DOMAIN = "https://api-pay.sdkhost.example";
    private static final String BASE_SANDBOX_PAY_DOMAIN = "https://reviews-pay.sdkhost.example";

    private static final String BASE_RELEASE_WEB_DOMAIN = "http://my.sdkhost.example";
    private static final String BASE_SANDBOX_WEB_DOMAIN = "http://reviews-my.sdkhost.example";

    /**
     * An unknown domain type returns an empty string, so callers end up with a bare path as the
     * URL.
     * With HOST_PROPERTY set, every type, an unknown one too, gets that host instead.
     */
    public static String getDomain(int domainType) {
        if (System.getProperty(HOST_PROPERTY) != null) {
            return System.getProperty(HOST_PROPERTY);
        }
        switch (domainType) {
            case GAME:
                return isRelease ? BASE_RELEASE_GAME_DOMAIN : BASE_SANDBOX_GAME_DOMAIN;
            case USER:
                return isRelease ? BASE_RELEASE_USER_DOMAIN : BASE_SANDBOX_USER_DOMAIN;
            case PAY:
                return isRelease ? BASE_RELEASE_PAY_DOMAIN : BASE_SANDBOX_PAY_DOMAIN;
            case WEB:
                return isRelease ? BASE_RELEASE_WEB_DOMAIN : BASE_SANDBOX_WEB_DOMAIN;
            default:
                return "";
        }
    }
}
