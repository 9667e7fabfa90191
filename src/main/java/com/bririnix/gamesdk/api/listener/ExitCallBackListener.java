package com.bririnix.gamesdk.api.listener;

public interface ExitCallBackListener {

    /** The channel's exit dialog was confirmed: the game exits. */
    void onExitDialogSuccess();

    /** The channel's exit dialog was cancelled: the game goes on. */
    void onExitDialogCancel();

    /** The channel has no exit dialog: the game shows its own. */
    void onNotExitDialog();
}
