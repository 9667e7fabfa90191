package com.bririnix.gamesdk.component.business.account;

/**
 * An account event from the project: event 100 login, 101 switch, 103 logout; error code 1000
 * done, 1002 cancelled, another code for a failure. The account is set on success only.
 */
public class AccountCallBackBean {

    private final int event;
    private final int errorCode;
    private final AccountBean accountBean;
    private final String msg;

    public AccountCallBackBean(int event, int errorCode, AccountBean accountBean, String msg) {
        this.event = event;
        this.errorCode = errorCode;
        this.accountBean = accountBean;
        this.msg = msg;
    }

    public int getEvent() {
        return event;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public AccountBean getAccountBean() {
        return accountBean;
    }

    public String getMsg() {
        return msg;
    }
}
