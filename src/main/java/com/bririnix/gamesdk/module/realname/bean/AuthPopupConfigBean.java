package com.bririnix.gamesdk.module.realname.bean;

import com.bririnix.gamesdk.component.business.config.KeyConfig;

/**
 * Real-name popup settings as the server sends them: each flag is "1" (KeyConfig.TURE) for yes;
 * any other value, or none, means no.
 */
public class AuthPopupConfigBean {

    private String close;
    private String loginPopup;
    private String payPopup;

    public void setClose(String close) {
        this.close = close;
    }

    public void setLoginPopup(String loginPopup) {
        this.loginPopup = loginPopup;
    }

    public void setPayPopup(String payPopup) {
        this.payPopup = payPopup;
    }

    /**
     * Whether the player may close the real-name page without passing.
     */
    public boolean isClose() {
        return KeyConfig.TURE.equals(close);
    }

    public boolean isDisplayPopupAfterLogin() {
        return KeyConfig.TURE.equals(loginPopup);
    }

    public boolean isDisplayPopupBeforePay() {
        return KeyConfig.TURE.equals(payPopup);
    }
}
