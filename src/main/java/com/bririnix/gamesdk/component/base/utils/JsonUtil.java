/*
 * Helpers that write a string field into a JSONObject with empties normalized and flatten a
 * JSONObject's top-level entries into a String map.
 */
package com.bririnix.gamesdk.component.base.utils;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {

    public static void put(JSONObject jsonObject, String key, String value) throws JSONException {
        // Null or empty becomes "", so the key is always stored instead of being removed by a null
        // put.
        if (TextUtils.isEmpty(value)) value = "";
        jsonObject.put(key, value);
    }

    public static HashMap<String, String> toMap(JSONObject jsonObject) {
        Iterator<String> iterator = jsonObject.keys();
        HashMap<String, String > map = new HashMap<>();
        while (iterator.hasNext()) {
            String key = iterator.next();
            try {
                // getString turns numbers and booleans into text, so 5 becomes "5"; a key that
                // fails is logged and left out of the map.
                String value = jsonObject.getString(key);
                if (TextUtils.isEmpty(value)) value = "";
                map.put(key, value);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return map;
    }
}
