/*
 * Holds the open id and open key of a player, both fixed at construction with no setters.
 */
package com.bririnix.gamesdk.api.bean.info;

public class Player {

    private final String openId;
    private final String openKey;

    public Player(String openId, String openKey) {
        this.openId = openId;
        this.openKey = openKey;
    }

    public String getOpenId() {
        return openId;
    }

    public String getOpenKey() {
        return openKey;
    }
}
