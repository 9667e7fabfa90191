/*
 * Immutable pair of a player's open id and open key, as an account callback carries it.
 */
package com.bririnix.gamesdk.component.business.account;

public class AccountBean {

    private final String openId;
    private final String openKey;

    public AccountBean(String openId, String openKey) {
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
