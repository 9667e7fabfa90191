/*
 * Defines the string keys shared by BaseCache, the JSON config asset and the request parameters,
 * plus the "1" and "0" strings that flag fields use for true and false. The GAME_* and IS_LOG
 * values are the field names read from mch_gamesdk_config.json, so changing one of these values
 * breaks config parsing.
 */
package com.bririnix.gamesdk.component.business.config;

public class KeyConfig {

    public static final String GAME_ID = "game_id";
    public static final String GAME_KEY = "game_key";
    public static final String GAME_PAY_KEY = "game_pay_key";

    public static final String GAME_RELEASE = "is_release";
    public static final String IS_LOG = "is_log";

    public static final String OAID = "oaid";
    public static final String CHANNEL = "channle";
    public static final String USER_AGENT = "user_agent";

    public static final String GAME_CHANNEL_ID = "game_channel_id";
    public static final String IS_INIT = "is_init";

    public static final String IS_HAD_ACCEPT_AGREEMENT = "is_had_accept_agreement";
    public static final String PLAYER_ID = "player_id";
    public static final String PLAYER_TOKEN = "player_token";
    public static final String PLAYER_NAME = "player_name";
    public static final String PLAYER_TYPE = "player_type";
    public static final String PLAYER_PHONE = "player_phone";
    public static final String IS_LOGIN = "is_login";

    public static final String CURRENT_DRAWER_BAR_INDEX = "current_drawer_bar_index";

    /**
     * BaseCache compares flags to this constant by string equality, so flags must be stored as
     * this exact string, not as Booleans.
     */
    public static final String TURE = "1";
    public static final String FALSE = "0";
    public static final String REYUN_LIB_VERSION = "reyun_lib_version";
}
