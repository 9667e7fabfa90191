/*
 * Singleton entry point for the game: every public method first checks that it runs on the main
 * thread, throwing RuntimeException otherwise, then forwards to the project object from
 * ProjectManager. init stores the game's account listener and installs
 * mProjectAccountCallBackListener on the project, so account events reach the game only after
 * init. Those events are mapped from the project's event and error codes to the game's event
 * codes, wrapped with a Player in an AccountEventResult and passed on. pay and submitRoleInfo
 * prepare their param objects, flatten them to a String map and hand it to the project; pay turns
 * the project's results back into PurchaseCallBackListener calls.
 */
package com.bririnix.gamesdk.api;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Looper;

import com.bririnix.gamesdk.api.base.MCSDKInterface;
import com.bririnix.gamesdk.api.bean.info.AccountEventResult;
import com.bririnix.gamesdk.api.bean.info.Player;
import com.bririnix.gamesdk.api.bean.params.GameRoleParams;
import com.bririnix.gamesdk.api.bean.params.PayParams;
import com.bririnix.gamesdk.api.listener.AccountCallBackListener;
import com.bririnix.gamesdk.api.listener.ExitCallBackListener;
import com.bririnix.gamesdk.api.listener.InitCallBackLister;
import com.bririnix.gamesdk.api.listener.PurchaseCallBackListener;
import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.base.parse.project.ProjectManager;
import com.bririnix.gamesdk.component.base.utils.ObjectUtil;
import com.bririnix.gamesdk.component.business.account.AccountBean;
import com.bririnix.gamesdk.component.business.account.AccountCallBackBean;
import com.bririnix.gamesdk.component.business.purchase.PurchaseResult;

import java.util.HashMap;

public class MCSDK implements MCSDKInterface {

    /**
     * volatile lets the double-checked locking in getInstance hand other threads a fully built
     * instance.
     */
    private static volatile MCSDK sInstance;
    /**
     * Set by init and replaced by each later init; while null, accountCallBack builds results and
     * discards them.
     */
    private AccountCallBackListener mGameAccountCallBackListener;

    /**
     * The unlocked check skips the lock once the instance exists; the second check inside the lock
     * stops two threads that both saw null from creating two instances.
     */
    public static MCSDK getInstance() {
        if (sInstance == null) {
            synchronized (MCSDK.class) {
                if (sInstance == null) {
                    sInstance = new MCSDK();
                }
            }
        }
        return sInstance;
    }

    private MCSDK() {
    }

    @Override
    public void onCreate(Activity activity, Bundle savedInstanceState) {
        // Compares the caller with the main Looper's thread; from a background thread the call
        // fails here before the project sees it, and every public method repeats this guard.
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onCreate() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onCreate(activity, savedInstanceState);
    }

    @Override
    public void onStart(Activity activity) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onStart() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onStart(activity);
    }

    @Override
    public void onResume(Activity activity) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onResume() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onResume(activity);
    }

    @Override
    public void onPause(Activity activity) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onPause() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onPause(activity);
    }

    @Override
    public void onStop(Activity activity) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onStop() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onStop(activity);
    }

    @Override
    public void onRestart(Activity activity) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onRestart() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onRestart(activity);
    }

    @Override
    public void onDestroy(Activity activity) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onDestroy() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onDestroy(activity);
    }

    @Override
    public void onNewIntent(Activity activity, Intent intent) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onNewIntent() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onNewIntent(activity, intent);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onActivityResult() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onActivityResult(activity, requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onRequestPermissionsResult() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onRequestPermissionsResult(activity, requestCode, permissions, grantResults);
    }

    @Override
    public void onWindowFocusChanged(Activity activity, boolean isFocus) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onWindowFocusChanged() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onWindowFocusChanged(activity, isFocus);
    }

    @Override
    public void onConfigurationChanged(Activity activity, Configuration newConfig) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onConfigurationChanged() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onConfigurationChanged(activity, newConfig);
    }

    @Override
    public void onSaveInstanceState(Activity activity, Bundle outState) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().onSaveInstanceState() method on the main thread");
        }
        ProjectManager.getInstance().getProject().onSaveInstanceState(activity, outState);
    }

    @Override
    public void init(Activity activity, AccountCallBackListener accountCallBackListener, final InitCallBackLister initCallBackLister) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().init() method on the main thread");
        }
        // Stored before the project's init starts, so account events raised during or after init
        // find the listener.
        this.mGameAccountCallBackListener = accountCallBackListener;
        // Hands the project the shared mapping listener rather than the game's, so raw codes are
        // translated before the game sees them; repeated inits reinstall the same object.
        ProjectManager.getInstance().getProject().setAccountCallBackLister(mProjectAccountCallBackListener);
        // initCallBackLister must be non-null, since both the success and the failure path call it
        // directly.
        ProjectManager.getInstance().getProject().init(activity, new CallBackListener() {
            @Override
            public void onSuccess(Object data) {
                initCallBackLister.onSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                initCallBackLister.onFailure(code, message);
            }
        });
    }

    @Override
    public void login(Activity activity) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().login() method on the main thread");
        }
        ProjectManager.getInstance().getProject().login(activity);
    }

    @Override
    public void switchAccount(Activity activity) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().switchAccount() method on the main thread");
        }
        ProjectManager.getInstance().getProject().switchAccount(activity);
    }

    @Override
    public void logout(Activity activity) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().logout() method on the main thread");
        }
        ProjectManager.getInstance().getProject().logout(activity);
    }

    @Override
    public void pay(Activity activity, PayParams payParams, final PurchaseCallBackListener purchaseCallBackListener) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().pay() method on the main thread");
        }
        // payParams must be non-null; checkDefaultValue runs before objectToMap so any change it
        // makes is part of the map sent to the project.
        payParams.checkDefaultValue();
        HashMap<String, String> params = ObjectUtil.objectToMap(payParams);
        ProjectManager.getInstance().getProject().pay(activity, params, new CallBackListener<PurchaseResult>() {
            @Override
            public void onSuccess(PurchaseResult purchaseResult) {
                if (purchaseCallBackListener != null) {
                    // Status 1 passes getMessage, cast to String, as the order id; status 2
                    // reports success; any other status produces no callback. With a null listener
                    // both paths do nothing.
                    if (purchaseResult.getStatus() == 1) {
                        purchaseCallBackListener.onOrderId((String) purchaseResult.getMessage());
                    }
                    if (purchaseResult.getStatus() == 2) {
                        purchaseCallBackListener.onSuccess();
                    }
                }
            }

            @Override
            public void onFailure(int code, String message) {
                if (purchaseCallBackListener != null) {
                    // 1002: cancelled, 1006: completed
                    if (code == 1002) {
                        purchaseCallBackListener.onCancel();
                    } else if (code == 1006) {
                        purchaseCallBackListener.onComplete();
                    } else {
                        // Every other code, e.g. 1001, reaches the game unchanged along with its
                        // message.
                        purchaseCallBackListener.onFailure(code, message);
                    }
                }
            }
        });
    }

    @Override
    public void exit(Activity activity, final ExitCallBackListener exitCallBackListener) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().exit() method on the main thread");
        }
        // exitCallBackListener must be non-null; it is invoked without a check.
        ProjectManager.getInstance().getProject().exit(activity, new CallBackListener() {
            @Override
            public void onSuccess(Object data) {
                exitCallBackListener.onExitDialogSuccess();
            }

            @Override
            public void onFailure(int code, String message) {
                // Only 1002 maps to onExitDialogCancel; 1007 and any unlisted code both end in
                // onNotExitDialog.
                if (code == 1002) {
                    exitCallBackListener.onExitDialogCancel();
                } else if (code == 1007) {
                    exitCallBackListener.onNotExitDialog();
                } else {
                    exitCallBackListener.onNotExitDialog();
                }
            }
        });
    }

    @Override
    public void submitRoleInfo(Activity activity, GameRoleParams gameRoleParams) {
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            throw new RuntimeException("Call the MCSDK.getInstance().submitRoleInfo() method on the main thread");
        }
        // gameRoleParams must be non-null; as in pay, checkDefaultValue runs before flattening so
        // its changes are in the map passed to reportData.
        gameRoleParams.checkDefaultValue();
        HashMap<String, String> params = ObjectUtil.objectToMap(gameRoleParams);
        ProjectManager.getInstance().getProject().reportData(activity, params);
    }

    /**
     * Installed on the project by init. Each success carries an event code, error code, account
     * and message; event codes other than 100, 101 and 103 are ignored. onFailure is empty, so
     * failures reported through this listener never reach the game.
     */
    private CallBackListener<AccountCallBackBean> mProjectAccountCallBackListener = new CallBackListener<AccountCallBackBean>() {
        @Override
        public void onSuccess(AccountCallBackBean accountCallBackBean) {

            int event = accountCallBackBean.getEvent();
            int errorCode = accountCallBackBean.getErrorCode();
            AccountBean accountBean = accountCallBackBean.getAccountBean();
            String msg = accountCallBackBean.getMsg();
            // 100: login, 101: switch account, 103: logout
            switch (event) {
                case 100:
                    loginEventCallBack(errorCode, accountBean, msg);
                    break;
                case 101:
                    switchEventCallBack(errorCode, accountBean, msg);
                    break;
                case 103:
                    logoutEventCallBack(errorCode, msg);
                    break;
            }
        }

        @Override
        public void onFailure(int code, String message) {

        }
    };

    /**
     * Login mapping: 1000 becomes event 1000 with the account, 1002 stays 1002, and 1008 or any
     * other code becomes 1001 with the original error code kept. Example: errorCode 1008 gives
     * AccountEventResult(1001, 1008, msg, Player("", "")).
     */
    private void loginEventCallBack(int errorCode, AccountBean accountBean, String msg) {
        if (errorCode == 1000) {
            accountCallBack(1000, 1000, msg, accountBean);
        }
        else if (errorCode == 1002) {
            accountCallBack(1002, errorCode, msg, null);
        } else if (errorCode == 1008) {
            accountCallBack(1001, errorCode, msg, null);
        } else {
            accountCallBack(1001, errorCode, msg, null);
        }
    }

    /**
     * Switch mapping: 1000 becomes 1003 with the account, 1002 becomes 1005, and any other code
     * becomes 1004 with no account.
     */
    private void switchEventCallBack(int errorCode, AccountBean accountBean, String msg) {
        if (errorCode == 1000) {
            accountCallBack(1003, 1000, msg, accountBean);
        } else if (errorCode == 1002) {
            accountCallBack(1005, errorCode, msg, null);
        } else {
            accountCallBack(1004, errorCode, msg, null);
        }
    }

    /**
     * Logout mapping: 1000 becomes 1006, 1002 becomes 1008, and any other code becomes 1007; no
     * account is ever attached.
     */
    private void logoutEventCallBack(int errorCode, String msg) {
        if (errorCode == 1000) {
            accountCallBack(1006, 1000, msg, null);
        } else if (errorCode == 1002) {
            accountCallBack(1008, errorCode, msg, null);
        } else {
            accountCallBack(1007, errorCode, msg, null);
        }
    }

    /**
     * A non-null accountBean gives Player(openId, openKey); otherwise the Player holds two empty
     * strings, so the game always receives a non-null Player even on failure.
     */
    private void accountCallBack(int event, int errorCode, String msg, AccountBean accountBean) {
        AccountEventResult accountEvent;
        if (accountBean != null) {
            Player player = new Player(accountBean.getOpenId(), accountBean.getOpenKey());
            accountEvent = new AccountEventResult(event, errorCode, msg, player);
        } else {
            Player player = new Player("", "");
            accountEvent = new AccountEventResult(event, errorCode, msg, player);
        }
        if (mGameAccountCallBackListener != null) {
            mGameAccountCallBackListener.onAccountEventCallBack(accountEvent);
        }
    }

}
