/*
 * Declares the calls a game makes into the SDK: thirteen activity lifecycle callbacks, each taking
 * the activity, then init, account, payment, exit and role reporting. Every method returns void,
 * so results reach the game only through the listener types passed in.
 */
package com.bririnix.gamesdk.api.base;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.bririnix.gamesdk.api.bean.params.GameRoleParams;
import com.bririnix.gamesdk.api.bean.params.PayParams;
import com.bririnix.gamesdk.api.listener.AccountCallBackListener;
import com.bririnix.gamesdk.api.listener.ExitCallBackListener;
import com.bririnix.gamesdk.api.listener.InitCallBackLister;
import com.bririnix.gamesdk.api.listener.PurchaseCallBackListener;

/**
 * What a game calls: its activity's lifecycle, then init, account, pay, exit and role reports.
 */
public interface MCSDKInterface {

    void onCreate(Activity activity, Bundle savedInstanceState);

    void onStart(Activity activity);

    void onResume(Activity activity);

    void onPause(Activity activity);

    void onStop(Activity activity);

    void onRestart(Activity activity);

    void onDestroy(Activity activity);

    void onNewIntent(Activity activity, Intent intent);

    void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);

    void onWindowFocusChanged(Activity activity, boolean isFocus);

    void onConfigurationChanged(Activity activity, Configuration newConfig);

    void onSaveInstanceState(Activity activity, Bundle outState);

    /**
     * login, switchAccount and logout take no listener of their own, so the account listener given
     * here is the only one this interface offers for their events.
     */
    void init(Activity activity, AccountCallBackListener accountCallBackListener, InitCallBackLister initCallBackLister);

    void login(Activity activity);

    void switchAccount(Activity activity);

    void logout(Activity activity);

    /**
     * Unlike the account calls, each pay call passes its own listener along with the purchase.
     */
    void pay(Activity activity, PayParams payParams, PurchaseCallBackListener purchaseCallBackListener);

    /**
     * The exit listener gets one of three outcomes: the dialog was confirmed, it was cancelled, or
     * the channel has none and the game shows its own.
     */
    void exit(Activity activity, ExitCallBackListener exitCallBackListener);

    void submitRoleInfo(Activity activity, GameRoleParams gameRoleParams);
}
