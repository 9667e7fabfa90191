package com.bririnix.gamesdk.api.bean.info;

/**
 * One account event for the game: the event code (1000 login, 1003 switch, 1006 logout, ...),
 * the error code behind it, its message and the player (empty ids without an account).
 */
public class AccountEventResult {

    private final int event;
    private final int errorCode;
    private final String msg;
    private final Player player;

    public AccountEventResult(int event, int errorCode, String msg, Player player) {
        this.event = event;
        this.errorCode = errorCode;
        this.msg = msg;
        this.player = player;
    }

    public int getEvent() {
        return event;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getMsg() {
        return msg;
    }

    public Player getPlayer() {
        return player;
    }
}
