/*
 * A small game activity that forwards each lifecycle callback to MCSDK and chains SDK calls from
 * its listeners. Init success starts login, account event 1000 submits role data and starts a
 * payment, and every payment outcome calls exit. Each result goes through print, which writes to
 * stdout and appends to log, so a test can wait on log's size and check its lines in order. Init
 * failure, or an account event other than 1000, ends the chain where it is.
 */
package com.bririnix.gamesdk.example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import com.bririnix.gamesdk.api.MCSDK;
import com.bririnix.gamesdk.api.bean.info.AccountEventResult;
import com.bririnix.gamesdk.api.bean.params.GameRoleParams;
import com.bririnix.gamesdk.api.bean.params.PayParams;
import com.bririnix.gamesdk.api.listener.AccountCallBackListener;
import com.bririnix.gamesdk.api.listener.ExitCallBackListener;
import com.bririnix.gamesdk.api.listener.InitCallBackLister;
import com.bririnix.gamesdk.api.listener.PurchaseCallBackListener;

import java.util.ArrayList;
import java.util.List;

/**
 * The game's part, as a game would write it: lifecycle to MCSDK, then init, login, role report,
 * pay and exit, each callback printed (and kept in {@link #log}).
 */
public class ExampleGameActivity extends Activity {

    /**
     * Public so tests can read it. It is appended to only by print, in callback order.
     */
    public final List<String> log = new ArrayList<>();

    private void print(String line) {
        System.out.println("[game] " + line);
        log.add(line);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new FrameLayout(this));
        MCSDK.getInstance().onCreate(this, savedInstanceState);
        // Login is started from init's onSuccess, so it never runs before init has succeeded.
        MCSDK.getInstance().init(this, new AccountCallBackListener() {
            @Override
            public void onAccountEventCallBack(AccountEventResult result) {
                print("account event " + result.getEvent() + " code " + result.getErrorCode() + " open_id " + result.getPlayer().getOpenId());
                // Only event 1000 leads on to the role report and payment. Other events are just
                // printed.
                if (result.getEvent() == 1000) {
                    enterGameAndPay();
                }
            }
        }, new InitCallBackLister() {
            @Override
            public void onSuccess() {
                print("init success");
                MCSDK.getInstance().login(ExampleGameActivity.this);
            }

            @Override
            public void onFailure(int code, String message) {
                print("init failure " + code + " " + message);
            }
        });
    }

    private void enterGameAndPay() {
        GameRoleParams role = new GameRoleParams();
        // Type 2 is the type that the log requests test maps to the enter-game step.
        role.setType("2");
        role.setServerId("1");
        role.setServerName("S1");
        role.setRoleId("r1");
        role.setRoleName("hero");
        role.setRoleLevel("10");
        MCSDK.getInstance().submitRoleInfo(this, role);
        print("role submitted");

        PayParams pay = new PayParams();
        pay.setProductId("gem_60");
        pay.setProductName("60 gems");
        pay.setProductPrice("6.00");
        pay.setProductCount("1");
        pay.setCurrency("CNY");
        // Every outcome callback ends in exitGame, so exit is reached whatever the payment result.
        // onOrderId only prints.
        MCSDK.getInstance().pay(this, pay, new PurchaseCallBackListener() {
            @Override
            public void onOrderId(String orderId) {
                print("order " + orderId);
            }

            @Override
            public void onSuccess() {
                print("pay success");
                exitGame();
            }

            @Override
            public void onCancel() {
                print("pay cancel");
                exitGame();
            }

            @Override
            public void onComplete() {
                print("pay complete");
                exitGame();
            }

            @Override
            public void onFailure(int code, String message) {
                print("pay failure " + code + " " + message);
                exitGame();
            }
        });
    }

    private void exitGame() {
        MCSDK.getInstance().exit(this, new ExitCallBackListener() {
            @Override
            public void onExitDialogSuccess() {
                print("exit");
            }

            @Override
            public void onExitDialogCancel() {
                print("exit cancelled");
            }

            @Override
            public void onNotExitDialog() {
                print("no exit dialog: the game shows its own");
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        MCSDK.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MCSDK.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        // On the way down MCSDK is called before super. On the way up, in onStart and onResume, it
        // is called after super.
        MCSDK.getInstance().onPause(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        MCSDK.getInstance().onStop(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        MCSDK.getInstance().onDestroy(this);
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Passes on intents delivered to the already running activity.
        MCSDK.getInstance().onNewIntent(this, intent);
    }
}
