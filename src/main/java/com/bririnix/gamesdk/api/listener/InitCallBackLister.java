/*
 * Init outcome: success, or failure with a code and message.
 */
package com.bririnix.gamesdk.api.listener;

public interface InitCallBackLister {

    void onSuccess();

    void onFailure(int code, String message);
}
