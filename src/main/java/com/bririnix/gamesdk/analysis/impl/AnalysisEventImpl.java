/*
 * Turns SDK events (register, login, logout, purchase, role info) into broadcast Intents that
 * receivers added through registerReceiver can pick up. Each send method builds an Intent whose
 * "type" extra holds an EventType name and copies its arguments under EventKey names. sendReceiver
 * then stamps the shared action and this app's package on the Intent and broadcasts it. A receiver
 * only sees events sent while it is registered, since these broadcasts are not sticky.
 */
package com.bririnix.gamesdk.analysis.impl;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;

import java.util.HashMap;

/**
 * <p>Description: 数据统计事件分发</p>
 */
public class AnalysisEventImpl {

    /**
     * The one action used both to filter on register and to tag outgoing Intents; changing it on
     * only one side stops all delivery.
     */
    private static final String RECEIVER_ACTION = "com.bririnix.gamesdk.analysis.impl.ACTION_ANALYSIS_EVENT";

    /**
     * Only intents carrying RECEIVER_ACTION reach the receiver, and from API 33 on only this app's
     * own; remove it with unregisterReceiver on the same Activity.
     */
    public static void registerReceiver(Activity activity, BroadcastReceiver receiver) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            activity.registerReceiver(receiver, new IntentFilter(RECEIVER_ACTION), Context.RECEIVER_NOT_EXPORTED);
        } else {
            activity.registerReceiver(receiver, new IntentFilter(RECEIVER_ACTION));
        }
    }

    /**
     * Takes the same receiver instance passed to registerReceiver; Android throws
     * IllegalArgumentException for a receiver that is not registered.
     */
    public static void unregisterReceiver(Activity activity, BroadcastReceiver receiver) {
        activity.unregisterReceiver(receiver);
    }

    private static void sendReceiver(Activity activity, Intent intent) {
        intent.setAction(RECEIVER_ACTION);
        // Setting the package limits delivery to receivers inside this app, which matches the
        // not-exported flag used on API 33 and up.
        intent.setPackage(activity.getPackageName());
        activity.sendBroadcast(intent);
    }

    public static void sendRegister(Activity activity, String channel) {
        Intent intent = new Intent();
        intent.putExtra(EventKey.KEY_TYPE, EventType.EVENT_REGISTER);
        intent.putExtra(EventKey.KEY_CHANNEL, channel);
        sendReceiver(activity, intent);
    }

    public static void sendLogin(Activity activity, String channel) {
        Intent intent = new Intent();
        intent.putExtra(EventKey.KEY_TYPE, EventType.EVENT_LOGIN);
        intent.putExtra(EventKey.KEY_CHANNEL, channel);
        sendReceiver(activity, intent);
    }

    /**
     * Unlike register and login, no channel extra is put here, so a receiver reading channel for a
     * logout gets null.
     */
    public static void sendLogout(Activity activity) {
        Intent intent = new Intent();
        intent.putExtra(EventKey.KEY_TYPE, EventType.EVENT_LOGOUT);
        sendReceiver(activity, intent);
    }

    /**
     * A null params map drops the event without any broadcast; keys missing from the map become
     * null extras, and every value stays text, so a price such as "6.00" arrives as a String.
     */
    public static void sendPurchase(Activity activity, String channel, HashMap<String, String> params) {
        if (params == null) {
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(EventKey.KEY_TYPE, EventType.EVENT_PURCHASE);
        // The caller's map must use the same EventKey names as the extras, e.g. "productId", or
        // the value is lost.
        intent.putExtra(EventKey.KEY_PRODUCT_ID, params.get(EventKey.KEY_PRODUCT_ID));
        intent.putExtra(EventKey.KEY_PRODUCT_NAME, params.get(EventKey.KEY_PRODUCT_NAME));
        intent.putExtra(EventKey.KEY_PRODUCT_PRICE, params.get(EventKey.KEY_PRODUCT_PRICE));
        intent.putExtra(EventKey.KEY_PRODUCT_COUNT, params.get(EventKey.KEY_PRODUCT_COUNT));
        intent.putExtra(EventKey.KEY_CURRENCY, params.get(EventKey.KEY_CURRENCY));
        intent.putExtra(EventKey.KEY_CHANNEL, channel);
        sendReceiver(activity, intent);
    }

    public static void sendGameInfo(Activity activity, HashMap<String, String> params) {
        if (params == null) {
            return;
        }
        String eventType;
        // The map's own "type" value only selects the event; the Intent's type extra is then set
        // to the chosen EventType name instead.
        String type = params.get(EventKey.KEY_TYPE);
        if (TextUtils.isEmpty(type)) {
            return;
        }
        // "0" gives create role and "2" gives enter game; every other non-empty value, such as "1"
        // or "abc", falls to update level. A null or empty type has already returned, so no
        // broadcast is sent.
        switch (type) {
            case "0":
                eventType = EventType.EVENT_CREATE_ROLE;
                break;
            case "2":
                eventType = EventType.EVENT_ENTER_GAME;
                break;
            default:
                eventType = EventType.EVENT_UPDATE_LEVEL;
                break;
        }
        Intent intent = new Intent();
        intent.putExtra(EventKey.KEY_TYPE, eventType);
        intent.putExtra(EventKey.KEY_ROLE_ID, params.get(EventKey.KEY_ROLE_ID));
        intent.putExtra(EventKey.KEY_ROLE_NAME, params.get(EventKey.KEY_ROLE_NAME));
        intent.putExtra(EventKey.KEY_ROLE_LEVEL, params.get(EventKey.KEY_ROLE_LEVEL));
        sendReceiver(activity, intent);
    }

    /**
     * Extra names shared by senders and receivers; the purchase and game-info param maps are read
     * with these same keys.
     */
    public static class EventKey {
        public static final String KEY_TYPE = "type";
        public static final String KEY_PRODUCT_ID = "productId";
        public static final String KEY_PRODUCT_NAME = "productName";
        public static final String KEY_PRODUCT_PRICE = "productPrice";
        public static final String KEY_PRODUCT_COUNT = "productCount";
        public static final String KEY_CURRENCY = "currency";
        public static final String KEY_ROLE_ID = "roleId";
        public static final String KEY_ROLE_NAME = "roleName";
        public static final String KEY_ROLE_LEVEL = "roleLevel";
        public static final String KEY_CHANNEL = "channel";
    }

    /**
     * Values stored under KEY_TYPE so a receiver can tell which event an Intent carries.
     */
    public static class EventType {
        public static final String EVENT_REGISTER = "register_event";
        public static final String EVENT_LOGIN = "login_event";
        public static final String EVENT_LOGOUT = "logout_event";
        public static final String EVENT_PURCHASE = "purchase_event";
        public static final String EVENT_CREATE_ROLE = "create_role_event";
        public static final String EVENT_ENTER_GAME = "enter_game_event";
        public static final String EVENT_UPDATE_LEVEL = "update_level_event";
    }
}
