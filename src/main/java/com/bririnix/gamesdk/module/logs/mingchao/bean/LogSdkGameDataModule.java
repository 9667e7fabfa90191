/*
 * Extends the base step entry with the role and server fields the game reported. The caller fills
 * the public fields directly, and the log step serialises them through toJsonObject.
 */
package com.bririnix.gamesdk.module.logs.mingchao.bean;

import com.bririnix.gamesdk.component.base.utils.JsonUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Game data log entry: the role the game reported and where it plays.
 */
public class LogSdkGameDataModule extends LogSdkBodyBase {

    public String server_id;
    public String server_name;
    public String role_id;
    public String role_name;
    public String role_level;
    public String balance;
    public String party_name;
    public String vip_level;
    /**
     * JSON text of the extra role fields.
     */
    public String platform_ext;
    public String game_time;

    @Override
    public JSONObject toJsonObject() throws JSONException {
        // Starts from the base object so step and step_name are included, then writes all ten
        // fields, nulls as "", so the server always sees the same key set.
        JSONObject jsonObject = super.toJsonObject();
        JsonUtil.put(jsonObject, "server_id", server_id);
        JsonUtil.put(jsonObject, "server_name", server_name);
        JsonUtil.put(jsonObject, "role_id", role_id);
        JsonUtil.put(jsonObject, "role_name", role_name);
        JsonUtil.put(jsonObject, "role_level", role_level);
        JsonUtil.put(jsonObject, "balance", balance);
        JsonUtil.put(jsonObject, "party_name", party_name);
        JsonUtil.put(jsonObject, "vip_level", vip_level);
        // platform_ext is already JSON text, so it goes out as a string value, not as a nested
        // object.
        JsonUtil.put(jsonObject, "platform_ext", platform_ext);
        JsonUtil.put(jsonObject, "game_time", game_time);
        return jsonObject;
    }
}
