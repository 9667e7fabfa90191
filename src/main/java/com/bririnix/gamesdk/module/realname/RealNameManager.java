/*
 * Fetches the real-name popup configuration from RealNameApi and, depending on it, shows
 * RealNameFragment inside the game activity's fragment container. getAuthPopupConfig parses the
 * server JSON into an AuthPopupConfigBean, caches it in the singleton and hands it on.
 * showAuthPopupAfterLogin and showAuthPopupBeforePay each fetch it again, then either show the
 * dialog or report success straight away. showRealNameDialog passes the fragment's cancel and
 * success events back to the caller.
 */
package com.bririnix.gamesdk.module.realname;

import android.app.Activity;

import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.ui.GameFragmentContainerUtils;
import com.bririnix.gamesdk.component.ui.LoadingDialogFragment;
import com.bririnix.gamesdk.component.ui.ToastUtils;
import com.bririnix.gamesdk.module.realname.bean.AuthPopupConfigBean;
import com.bririnix.gamesdk.module.realname.fragment.RealNameFragment;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.ref.WeakReference;

public class RealNameManager {

    /**
     * Volatile so a thread whose unlocked check sees a non-null reference also sees a fully built
     * object; the second check inside the lock stops two threads that both passed the first check
     * from creating two instances.
     */
    private static volatile RealNameManager sInstance = null;

    private RealNameManager() {

    }

    public static RealNameManager getInstance() {
        if (sInstance == null) {
            synchronized (RealNameManager.class) {
                if (sInstance == null) {
                    sInstance = new RealNameManager();
                }
            }
        }

        return sInstance;
    }

    private WeakReference<Activity> mActivity;

    private AuthPopupConfigBean mAuthPopupConfig;

    public void setAuthPopupConfig(AuthPopupConfigBean authPopupConfig) {
        mAuthPopupConfig = authPopupConfig;
    }

    /**
     * Shows a loading dialog for the request and hides it on both outcomes. All three keys close,
     * loginPopup and payPopup must be present, because JSONObject.getString throws for a missing
     * key.
     */
    public void getAuthPopupConfig(final Activity activity, final CallBackListener<AuthPopupConfigBean> callBackListener) {
        mActivity = new WeakReference<>(activity);
        LoadingDialogFragment.showLoading(activity);
        RealNameApi.getAuthPopupConfig(new CallBackListener<String>() {
            @Override
            public void onSuccess(String response) {
                LoadingDialogFragment.hideLoading(activity);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    mAuthPopupConfig = new AuthPopupConfigBean();
                    mAuthPopupConfig.setClose(jsonObject.getString("close"));
                    mAuthPopupConfig.setLoginPopup(jsonObject.getString("loginPopup"));
                    mAuthPopupConfig.setPayPopup(jsonObject.getString("payPopup"));
                    callBackListener.onSuccess(mAuthPopupConfig);
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Calls this anonymous listener's own onFailure, not the caller's, so the
                    // loading dialog is hidden and the message is shown as a toast before code
                    // 1206 is passed on.
                    onFailure(1206, "获取实名认证配置错误");
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                LoadingDialogFragment.hideLoading(activity);
                ToastUtils.showToastTips(errorMsg);
                callBackListener.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * Shows the dialog only when the fetched configuration asks for a popup after login; otherwise
     * the caller gets onSuccess(null) at once. Fetch errors reach onFailure unchanged.
     */
    public void showAuthPopupAfterLogin(final Activity activity, final CallBackListener callBackListener) {
        getAuthPopupConfig(activity, new CallBackListener<AuthPopupConfigBean>() {
            @Override
            public void onSuccess(AuthPopupConfigBean authPopupConfig) {
                if (authPopupConfig.isDisplayPopupAfterLogin()) {
                    showRealNameDialog(activity, authPopupConfig.isClose(), callBackListener);
                } else {
                    callBackListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callBackListener.onFailure(errorCode, errorMsg);
            }
        });
    }

    /**
     * Cancel and successful authentication both end in onSuccess(null), so the caller cannot tell
     * them apart; only success shows the toast. A null activity returns without showing anything
     * or calling the listener.
     */
    public void showRealNameDialog(final Activity activity, boolean isClose, final CallBackListener callBackListener) {
        if (activity == null) {
            return;
        }
        GameFragmentContainerUtils.addFragmentContainerToGameActivity(activity);
        RealNameFragment realNameFragment = RealNameFragment.newInstance(isClose);
        realNameFragment.setRealNameAuthListener(new RealNameFragment.OnRealNameAuthListener() {
            @Override
            public void cancel() {
                if (callBackListener != null) {
                    callBackListener.onSuccess(null);
                }
            }

            @Override
            public void authSuccess(String extra) {
                if (callBackListener != null) {
                    callBackListener.onSuccess(null);
                }
                ToastUtils.showToastTips("实名认证成功，祝您游戏愉快！");
            }
        });
        GameFragmentContainerUtils.addFragmentToContainerLayout(activity, realNameFragment, RealNameFragment.FRAGMENT_TAG);
    }

    /**
     * Same steps as the overload above, but hands the caller's listener straight to the fragment
     * so cancel and success can be handled separately.
     */
    public void showRealNameDialog(final Activity activity, boolean isClose, RealNameFragment.OnRealNameAuthListener onRealNameAuthListener) {
        if (activity == null) {
            return;
        }
        GameFragmentContainerUtils.addFragmentContainerToGameActivity(activity);
        RealNameFragment realNameFragment = RealNameFragment.newInstance(isClose);
        realNameFragment.setRealNameAuthListener(onRealNameAuthListener);
        GameFragmentContainerUtils.addFragmentToContainerLayout(activity, realNameFragment, RealNameFragment.FRAGMENT_TAG);
    }

    /**
     * Same flow as showAuthPopupAfterLogin, but gated on isDisplayPopupBeforePay instead.
     */
    public void showAuthPopupBeforePay(final Activity activity, final CallBackListener callBackListener) {
        getAuthPopupConfig(activity, new CallBackListener<AuthPopupConfigBean>() {
            @Override
            public void onSuccess(AuthPopupConfigBean authPopupConfig) {
                if (authPopupConfig.isDisplayPopupBeforePay()) {
                    showRealNameDialog(activity, authPopupConfig.isClose(), callBackListener);
                } else {
                    callBackListener.onSuccess(null);
                }
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                callBackListener.onFailure(errorCode, errorMsg);
            }
        });
    }
}
