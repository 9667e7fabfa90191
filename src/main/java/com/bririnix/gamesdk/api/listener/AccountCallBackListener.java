package com.bririnix.gamesdk.api.listener;

import com.bririnix.gamesdk.api.bean.info.AccountEventResult;

/**
 * Login, switch-account and logout events for the game.
 */
public interface AccountCallBackListener {

    void onAccountEventCallBack(AccountEventResult accountEventResult);
}
