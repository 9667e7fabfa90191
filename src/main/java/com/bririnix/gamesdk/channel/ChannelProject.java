/*
 * Joins the SDK's project calls to the channel SDK. Login and switch run the channel login, cache
 * the player in BaseCache and pass the real-name check before an account event goes out, while
 * logout only clears that cache. Pay runs the real-name check, creates the SDK's order, pays at
 * the channel and has the server check the result. All account events leave through the one
 * listener stored by setAccountCallBackLister, while each pay call reports to its own listener,
 * first with the order id and then with the final outcome.
 */
package com.bririnix.gamesdk.channel;

import android.app.Activity;

import com.bririnix.gamesdk.analysis.impl.AnalysisEventImpl;
import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.parse.project.Project;
import com.bririnix.gamesdk.component.business.account.AccountBean;
import com.bririnix.gamesdk.component.business.account.AccountCallBackBean;
import com.bririnix.gamesdk.component.business.cache.BaseCache;
import com.bririnix.gamesdk.component.business.config.KeyConfig;
import com.bririnix.gamesdk.component.business.net.ReportOnlineApi;
import com.bririnix.gamesdk.component.business.purchase.PurchaseResult;
import com.bririnix.gamesdk.module.logs.mingchao.LogEventManager;
import com.bririnix.gamesdk.module.realname.RealNameManager;
import com.bririnix.gamesdk.module.unify.purchase.PurchaseManager;
import com.standin.channelsdk.ChannelSdk;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The Project of this channel, named in mch_gamesdk_project_config.json: joins MCSDK to the
 * channel SDK, the real-name check, the SDK's orders and its logs. The channel alias is the
 * channel of the manifest.
 */
public class ChannelProject extends Project {

    /**
     * Event codes carried in AccountCallBackBean; login and switch run the same flow and differ
     * only in this value.
     */
    private static final int EVENT_LOGIN = 100;
    private static final int EVENT_SWITCH = 101;
    private static final int EVENT_LOGOUT = 103;
    /**
     * Result codes shared by account events and payment: success, and a cancel by the user.
     */
    private static final int CODE_SUCCESS = 1000;
    private static final int CODE_CANCEL = 1002;

    /**
     * volatile so that the double-checked creation in getInstance publishes a fully built instance
     * to other threads.
     */
    private static volatile ChannelProject sInstance;

    private CallBackListener<AccountCallBackBean> mAccountCallBackListener;

    private ChannelProject() {
    }

    public static ChannelProject getInstance() {
        if (sInstance == null) {
            synchronized (ChannelProject.class) {
                if (sInstance == null) {
                    sInstance = new ChannelProject();
                }
            }
        }
        return sInstance;
    }

    @Override
    public void init(Activity activity, CallBackListener listener) {
        // Nothing is started here. ChannelSdk.init is called in
        // ChannelApplication.onCreateMainApplication, so this only reports whether that already
        // took effect, and a false result gives failure 1001 with no retry.
        if (ChannelSdk.isInitialized()) {
            listener.onSuccess(null);
        } else {
            listener.onFailure(1001, "channel sdk init failed");
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void setAccountCallBackLister(CallBackListener lister) {
        // Kept for the life of the singleton, and a later call replaces it; until one is set,
        // accountCallBack drops every event.
        mAccountCallBackListener = lister;
    }

    @Override
    public void login(Activity activity) {
        channelLogin(activity, EVENT_LOGIN);
    }

    @Override
    public void switchAccount(Activity activity) {
        channelLogin(activity, EVENT_SWITCH);
    }

    /**
     * Login and switch share one flow: channel login, the player into BaseCache, the real-name
     * check, then the event.
     */
    private void channelLogin(final Activity activity, final int event) {
        ChannelSdk.login(activity, new ChannelSdk.LoginListener() {
            @Override
            public void onSuccess(final String userId, String userName, final String token) {
                // The player is cached before the real-name check runs. The failure path of that
                // check reports the error but leaves these values, including IS_LOGIN true, in
                // place.
                BaseCache.getInstance().put(KeyConfig.PLAYER_ID, userId);
                BaseCache.getInstance().put(KeyConfig.PLAYER_TOKEN, token);
                BaseCache.getInstance().put(KeyConfig.PLAYER_NAME, userName);
                BaseCache.getInstance().put(KeyConfig.IS_LOGIN, true);
                RealNameManager.getInstance().showAuthPopupAfterLogin(activity, new CallBackListener() {
                    @Override
                    public void onSuccess(Object data) {
                        // The game gets the event only after the check passes, with an AccountBean
                        // built from the channel's user id and token; the login analysis and the
                        // online report follow it.
                        accountCallBack(event, CODE_SUCCESS, "login success", new AccountBean(userId, token));
                        AnalysisEventImpl.sendLogin(activity, BaseCache.getInstance().getMcChannel());
                        ReportOnlineApi.reportOnline();
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        accountCallBack(event, code, message, null);
                    }
                });
            }

            @Override
            public void onCancel() {
                // A cancel reports CODE_CANCEL 1002 with a null AccountBean. Channel and real-name
                // failures pass their own code and message through unchanged.
                accountCallBack(event, CODE_CANCEL, "login cancelled", null);
            }

            @Override
            public void onFailure(int code, String message) {
                accountCallBack(event, code, message, null);
            }
        });
    }

    @Override
    public void logout(Activity activity) {
        // Logout is local: the channel SDK is not called. The cache is reset to empty strings and
        // false before the analysis event and the logout event go out.
        BaseCache.getInstance().put(KeyConfig.PLAYER_ID, "");
        BaseCache.getInstance().put(KeyConfig.PLAYER_TOKEN, "");
        BaseCache.getInstance().put(KeyConfig.PLAYER_NAME, "");
        BaseCache.getInstance().put(KeyConfig.IS_LOGIN, false);
        AnalysisEventImpl.sendLogout(activity);
        accountCallBack(EVENT_LOGOUT, CODE_SUCCESS, "logout success", null);
    }

    private void accountCallBack(int event, int errorCode, String msg, AccountBean accountBean) {
        // Every account event, cancels and failures included, reaches the game through onSuccess.
        // The outcome is read from errorCode inside AccountCallBackBean, never from onFailure.
        if (mAccountCallBackListener != null) {
            mAccountCallBackListener.onSuccess(new AccountCallBackBean(event, errorCode, accountBean, msg));
        }
    }

    /**
     * Real-name check, the SDK's order, the channel's payment, then the server's check of it.
     */
    @Override
    public void pay(final Activity activity, final HashMap<String, String> params, final CallBackListener listener) {
        // Read once before the real-name check, so order creation and the server check both use
        // this same alias.
        final String channelAlias = BaseCache.getInstance().getMcChannel();
        RealNameManager.getInstance().showAuthPopupBeforePay(activity, new CallBackListener() {
            @Override
            public void onSuccess(Object data) {
                PurchaseManager.getInstance().createOrderId(activity, params, channelAlias, "", new CallBackListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        String orderId;
                        try {
                            // The order response must be JSON with an orderId field:
                            // {"orderId":"A1"} gives "A1". Bad JSON or a missing field fails with
                            // 1206, and no channel payment starts.
                            orderId = new JSONObject(data).getString("orderId");
                        } catch (JSONException e) {
                            listener.onFailure(1206, "parse data exception");
                            return;
                        }
                        // The listener hears success twice for a paid order: PurchaseResult(1,
                        // orderId) here, before the channel payment, then PurchaseResult(2, data)
                        // after the server check. The first number tells the two apart.
                        listener.onSuccess(new PurchaseResult(1, orderId));
                        channelPay(activity, params, orderId, channelAlias, listener);
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        listener.onFailure(code, message);
                    }
                });
            }

            @Override
            public void onFailure(int code, String message) {
                listener.onFailure(code, message);
            }
        });
    }

    private void channelPay(final Activity activity, final HashMap<String, String> params, final String orderId,
                            final String channelAlias, final CallBackListener listener) {
        // Each step is logged against the order id: the request before paying, then success,
        // cancel or error.
        LogEventManager.payRequest(params, orderId);
        ChannelSdk.pay(activity, orderId, new ChannelSdk.PayListener() {
            @Override
            public void onPaid(String result) {
                LogEventManager.paySuccess(params, orderId);
                // The channel's raw result string goes to the server for checking. A failure there
                // is always reported as 1006 with the server's message, whatever code came back.
                PurchaseManager.getInstance().checkOrderResult(activity, channelAlias, result, new CallBackListener<String>() {
                    @Override
                    public void onSuccess(String data) {
                        listener.onSuccess(new PurchaseResult(2, data));
                    }

                    @Override
                    public void onFailure(int code, String message) {
                        listener.onFailure(1006, message);
                    }
                });
            }

            @Override
            public void onNotPaid(String message) {
                LogEventManager.payCancel(params, orderId);
                // Not paid counts as a cancel, code 1002, with the channel's message.
                listener.onFailure(CODE_CANCEL, message);
            }

            @Override
            public void onFailure(int code, String message) {
                LogEventManager.payError(params, orderId);
                listener.onFailure(code, message);
            }
        });
    }

    @Override
    public void reportData(Activity activity, HashMap<String, String> params) {
        // Role data goes to the SDK log and to the analysis events. There is no listener, so
        // nothing reports back to the game.
        LogEventManager.reportGameData(params);
        AnalysisEventImpl.sendGameInfo(activity, params);
    }

    /**
     * This channel has no exit dialog: the game shows its own.
     */
    @Override
    public void exit(Activity activity, CallBackListener listener) {
        // Answers at once through onFailure with 1007, without using the activity.
        listener.onFailure(1007, "channel has no exit dialog");
    }
}
