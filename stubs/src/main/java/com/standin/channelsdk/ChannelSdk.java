package com.standin.channelsdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * A plain stand-in for the channel's sign-in and billing SDK, which can't be had here. It holds
 * only what ChannelApplication and ChannelProject call: init, a login dialog whose user id stays
 * the same on this device, and a payment that answers not paid. Only a test's own call to
 * setAnswerPaid makes it answer paid.
 */
public class ChannelSdk {

    private static final String PREFS = "standin_channel_sdk";
    private static final String KEY_USER_ID = "user_id";

    private static Application sApplication;
    private static boolean sAnswerPaid;

    public interface LoginListener {
        void onSuccess(String userId, String userName, String token);

        void onCancel();

        void onFailure(int code, String message);
    }

    public interface PayListener {
        /** Paid: the channel's result for the SDK server to check. */
        void onPaid(String result);

        void onNotPaid(String message);

        void onFailure(int code, String message);
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static boolean isInitialized() {
        return sApplication != null;
    }

    /** For tests only: whether pay answers paid. */
    public static void setAnswerPaid(boolean answerPaid) {
        sAnswerPaid = answerPaid;
    }

    /**
     * Shows a dialog with 登录 and 取消; 登录 gives this device's user id and a new token.
     */
    public static void login(Activity activity, final LoginListener listener) {
        if (!isInitialized()) {
            listener.onFailure(1001, "channel sdk not initialized");
            return;
        }
        new AlertDialog.Builder(activity)
                .setTitle("渠道登录")
                .setCancelable(false)
                .setPositiveButton("登录", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String userId = getUserId();
                        listener.onSuccess(userId, "player_" + userId.substring(0, 8), UUID.randomUUID().toString());
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancel();
                    }
                })
                .show();
    }

    public static void pay(Activity activity, String orderId, PayListener listener) {
        if (!isInitialized()) {
            listener.onFailure(1001, "channel sdk not initialized");
            return;
        }
        if (!sAnswerPaid) {
            listener.onNotPaid("not paid");
            return;
        }
        try {
            JSONObject result = new JSONObject();
            result.put("order_id", orderId);
            result.put("trade_no", UUID.randomUUID().toString());
            listener.onPaid(result.toString());
        } catch (JSONException e) {
            listener.onFailure(1001, e.getMessage());
        }
    }

    private static String getUserId() {
        SharedPreferences prefs = sApplication.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String userId = prefs.getString(KEY_USER_ID, null);
        if (userId == null) {
            userId = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_USER_ID, userId).apply();
        }
        return userId;
    }
}
