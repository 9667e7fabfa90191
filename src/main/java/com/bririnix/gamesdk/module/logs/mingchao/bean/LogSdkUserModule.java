/*
 * Builds one sign-in log entry per flow through static factories. Each factory sets login_type and
 * whichever of account, token or platform its flow has, leaving the rest null so they serialise as
 * "". createRole instead reads the current player from BaseCache. toJsonObject appends the six
 * user fields after the base step fields.
 */
package com.bririnix.gamesdk.module.logs.mingchao.bean;

import com.bririnix.gamesdk.component.base.utils.JsonUtil;
import com.bririnix.gamesdk.component.business.cache.BaseCache;
import com.bririnix.gamesdk.component.business.config.KeyConfig;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-in flow log entry. Each factory fills in what its flow knows; error_info is set by the
 * caller on failures.
 */
public class LogSdkUserModule extends LogSdkBodyBase {

    /**
     * The values sent as login_type; real-name, save and role entries send none.
     */
    private static final String LOGIN_TYPE_ACCOUNT = "account";
    private static final String LOGIN_TYPE_PHONE = "phone";
    private static final String LOGIN_TYPE_QUICK = "quick";
    private static final String LOGIN_TYPE_THIRD = "third";

    public String login_type;
    public String account;
    public String token;
    public String platform;
    public String open_id;
    public String error_info;

    /**
     * Shared builder; no factory sets step or step_name, so the caller must, or they go out as 0
     * and "".
     */
    private static LogSdkUserModule create(String loginType, String account, String platform) {
        LogSdkUserModule module = new LogSdkUserModule();
        module.login_type = loginType;
        module.account = account;
        module.platform = platform;
        return module;
    }

    public static LogSdkUserModule createAccount(String login_id) {
        // The login id goes into the account field.
        return create(LOGIN_TYPE_ACCOUNT, login_id, null);
    }

    public static LogSdkUserModule createPhone(String login_id) {
        return create(LOGIN_TYPE_PHONE, login_id, null);
    }

    /**
     * Quick login is the only flow that also records a token.
     */
    public static LogSdkUserModule createQuick(String login_id, String token) {
        LogSdkUserModule module = create(LOGIN_TYPE_QUICK, login_id, null);
        module.token = token;
        return module;
    }

    public static LogSdkUserModule createThird(String platform) {
        // Third-party login has no account, only the platform name.
        return create(LOGIN_TYPE_THIRD, null, platform);
    }

    /**
     * Identical to createSave; the two entries differ only by the step the caller sets.
     */
    public static LogSdkUserModule createRealName(String platform) {
        return create(null, null, platform);
    }

    public static LogSdkUserModule createSave(String platform) {
        return create(null, null, platform);
    }

    /**
     * The player signed in now, as BaseCache holds it.
     */
    public static LogSdkUserModule createRole() {
        LogSdkUserModule module = new LogSdkUserModule();
        // Both values are cast to String: an absent key gives null, written as "", while a stored
        // value of another type would throw ClassCastException here.
        module.open_id = (String) BaseCache.getInstance().get(KeyConfig.PLAYER_ID);
        module.account = (String) BaseCache.getInstance().get(KeyConfig.PLAYER_NAME);
        return module;
    }

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // All six fields are written, set or not, so every user entry has the same keys.
        JSONObject jsonObject = super.toJsonObject();
        JsonUtil.put(jsonObject, "login_type", login_type);
        JsonUtil.put(jsonObject, "account", account);
        JsonUtil.put(jsonObject, "token", token);
        JsonUtil.put(jsonObject, "platform", platform);
        JsonUtil.put(jsonObject, "open_id", open_id);
        JsonUtil.put(jsonObject, "error_info", error_info);
        return jsonObject;
    }
}
