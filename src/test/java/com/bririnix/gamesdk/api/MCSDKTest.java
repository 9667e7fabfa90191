package com.bririnix.gamesdk.api;

import static com.bririnix.gamesdk.TestSupport.answerLoginDialog;
import static com.bririnix.gamesdk.TestSupport.submitRealName;
import static com.bririnix.gamesdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.bririnix.gamesdk.TestSupport;
import com.bririnix.gamesdk.analysis.impl.AnalysisEventImpl;
import com.bririnix.gamesdk.api.bean.info.AccountEventResult;
import com.bririnix.gamesdk.api.bean.params.GameRoleParams;
import com.bririnix.gamesdk.api.bean.params.PayParams;
import com.bririnix.gamesdk.api.listener.AccountCallBackListener;
import com.bririnix.gamesdk.api.listener.ExitCallBackListener;
import com.bririnix.gamesdk.api.listener.InitCallBackLister;
import com.bririnix.gamesdk.api.listener.PurchaseCallBackListener;
import com.bririnix.gamesdk.channel.ChannelProject;
import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.business.account.AccountCallBackBean;
import com.bririnix.gamesdk.component.business.cache.BaseCache;
import com.bririnix.gamesdk.server.SdkServer;
import com.standin.channelsdk.ChannelSdk;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/**
 * MCSDK's jobs end to end: the app from the manifest, ProjectManager's ChannelProject, the channel
 * SDK's stand-in and the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class MCSDKTest {

    private SdkServer mServer;
    private Activity mActivity;
    /**
     * Every init and account callback, in arrival order. Tests compare entries with expected
     * strings and wait on the list's size to know when a step has finished.
     */
    private final List<String> mEvents = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        mServer = TestSupport.server();
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        MCSDK.getInstance().init(mActivity, new AccountCallBackListener() {
            @Override
            public void onAccountEventCallBack(AccountEventResult result) {
                // When the player has no open id the entry ends in a bare slash. For example, a
                // cancelled login shows up as 1002/1002/.
                mEvents.add(result.getEvent() + "/" + result.getErrorCode() + "/" + result.getPlayer().getOpenId());
            }
        }, new InitCallBackLister() {
            @Override
            public void onSuccess() {
                mEvents.add("init");
            }

            @Override
            public void onFailure(int code, String message) {
                mEvents.add("init " + code);
            }
        });
    }

    @After
    public void pointBackAtServer() throws Exception {
        // A test that moved mch_gamesdk_host to a closed port would otherwise leave it there.
        // server() sets it back to the shared server's url.
        TestSupport.server();
    }

    /** Logs a new player in through the channel's dialog and the real-name page. */
    private void login() throws Exception {
        MCSDK.getInstance().login(mActivity);
        answerLoginDialog(true);
        submitRealName(mActivity, "张三", "11010519491231002X");
        // Login is finished once two entries exist: init, then the login event.
        waitFor(() -> mEvents.size() == 2);
    }

    @Test
    public void loginPassesRealNameAndReportsOnline() throws Exception {
        login();
        String openId = BaseCache.getInstance().getPlayerId();
        assertEquals("init", mEvents.get(0));
        assertEquals("1000/1000/" + openId, mEvents.get(1));
        // The online report comes asynchronously after the login callback. The test therefore
        // polls until the latest reportOnLine request carries the same open id.
        waitFor(() -> lastRequest("reportOnLine") != null && openId.equals(lastRequest("reportOnLine").params.get("open_id")));
    }

    @Test
    public void loginCancelledOrFailing() throws Exception {
        MCSDK.getInstance().login(mActivity);
        answerLoginDialog(false);
        // Declining the channel dialog is expected to yield event 1002 with code 1002 and no open
        // id.
        waitFor(() -> mEvents.size() == 2);
        assertEquals("1002/1002/", mEvents.get(1));

        // Nothing listens on this port, so the login request fails in transport. The game should
        // then see event 1001 with code 1202, which is the code the response helper gives for
        // transport failures.
        System.setProperty("mch_gamesdk_host", TestSupport.closedPortUrl());
        MCSDK.getInstance().login(mActivity);
        answerLoginDialog(true);
        waitFor(() -> mEvents.size() == 3);
        assertEquals("1001/1202/", mEvents.get(2));
    }

    @Test
    public void switchAccountThenLogout() throws Exception {
        // Switching account goes through the same dialog and real-name page as login, but reports
        // event 1003.
        MCSDK.getInstance().switchAccount(mActivity);
        answerLoginDialog(true);
        submitRealName(mActivity, "李四", "110105194912310021");
        waitFor(() -> mEvents.size() == 2);
        assertEquals("1003/1000/" + BaseCache.getInstance().getPlayerId(), mEvents.get(1));

        // logout is asserted with no wait. Its event 1006 and the cleared login state must
        // therefore both be in place when logout returns.
        MCSDK.getInstance().logout(mActivity);
        assertEquals("1006/1000/", mEvents.get(2));
        assertFalse(BaseCache.getInstance().isLogin());
    }

    @Test
    public void payUnpaidPaidAndUnconfirmed() throws Exception {
        login();
        assertEquals("order cancel", pay(false, false));
        try {
            ChannelSdk.setAnswerPaid(true);
            // With the channel answering paid, the result is success when the server has marked
            // the order paid. It is complete when the server still holds the order as unpaid.
            assertEquals("order success", pay(true, false));
            assertEquals("order complete", pay(false, false));
            System.setProperty("mch_gamesdk_host", TestSupport.closedPortUrl());
            // A transport failure gives a single failure 1202 and no order id. That is why the
            // failing flag makes pay wait for one result instead of two.
            assertEquals("failure 1202", pay(false, true));
        } finally {
            ChannelSdk.setAnswerPaid(false);
        }
    }

    /** One payment; markServerPaid marks the server's order paid as soon as its id arrives. */
    private String pay(final boolean markServerPaid, boolean failing) throws Exception {
        final List<String> results = new ArrayList<>();
        PayParams params = new PayParams();
        params.setProductId("gem_60");
        params.setProductPrice("6.00");
        MCSDK.getInstance().pay(mActivity, params, new PurchaseCallBackListener() {
            @Override
            public void onOrderId(String orderId) {
                if (markServerPaid) {
                    mServer.markPaid(orderId);
                }
                results.add("order");
            }

            @Override
            public void onSuccess() {
                results.add("success");
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }

            @Override
            public void onComplete() {
                results.add("complete");
            }

            @Override
            public void onFailure(int code, String message) {
                results.add("failure " + code);
            }
        });
        // A normal payment gives two callbacks, the order id and then an outcome, while a failing
        // one gives one. For example, pay(false, true) returns "failure 1202" once results holds
        // that single entry.
        waitFor(() -> results.size() == (failing ? 1 : 2));
        return String.join(" ", results);
    }

    @Test
    public void submitRoleInfoSendsGameDataLogAndAnalysisEvent() throws Exception {
        final List<String> broadcasts = new ArrayList<>();
        final BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra("type") + " " + intent.getStringExtra("roleId"));
            }
        };
        AnalysisEventImpl.registerReceiver(mActivity, receiver);
        // other installed apps can't send it forged events
        ShadowApplication.Wrapper registered = shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()
                .stream().filter(w -> w.broadcastReceiver == receiver).findFirst().get();
        // The flags are masked so only the not-exported bit is compared, whatever other flags the
        // registration carries.
        assertEquals(Context.RECEIVER_NOT_EXPORTED, registered.flags & Context.RECEIVER_NOT_EXPORTED);
        GameRoleParams role = new GameRoleParams();
        // The test expects type 0 to produce a create_role_event broadcast and a game data log
        // whose body contains 120001.
        role.setType("0");
        role.setRoleId("role_42");
        MCSDK.getInstance().submitRoleInfo(mActivity, role);

        waitFor(() -> broadcasts.contains("create_role_event role_42"));
        // The log upload is found by scanning the bodies received for the log type, the step value
        // and the role id together, since other uploads reach the same server.
        waitFor(() -> mServer.received().stream().anyMatch(
                r -> r.body.contains("sdk_log_gamedata") && r.body.contains("120001") && r.body.contains("role_42")));
    }

    @Test
    public void exitWithoutChannelDialog() {
        final List<String> results = new ArrayList<>();
        MCSDK.getInstance().exit(mActivity, new ExitCallBackListener() {
            @Override
            public void onExitDialogSuccess() {
                results.add("success");
            }

            @Override
            public void onExitDialogCancel() {
                results.add("cancel");
            }

            @Override
            public void onNotExitDialog() {
                results.add("none");
            }
        });
        assertEquals("[none]", results.toString());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void projectAccountCodesMapToGameEvents() throws Exception {
        // Reads ChannelProject's private account listener by reflection. Beans can then be fed to
        // it directly, without going through dialogs or the server.
        Field field = ChannelProject.class.getDeclaredField("mAccountCallBackListener");
        field.setAccessible(true);
        CallBackListener<AccountCallBackBean> project = (CallBackListener<AccountCallBackBean>) field.get(ChannelProject.getInstance());
        // Each row is {channel code, error code, expected game event}. For example, {101, 1202,
        // 1004} means code 101 with error 1202 should reach the game as 1004/1202/ with no open
        // id.
        int[][] cases = {{100, 1008, 1001}, {101, 1002, 1005}, {101, 1202, 1004}, {103, 1002, 1008}, {103, 1202, 1007}};
        for (int[] c : cases) {
            project.onSuccess(new AccountCallBackBean(c[0], c[1], null, "m"));
            // Only the newest entry is compared after each call, so each case must emit its own
            // event.
            assertEquals(c[2] + "/" + c[1] + "/", mEvents.get(mEvents.size() - 1));
        }
    }

    /**
     * Returns the last request in the server's list whose path contains pathPart, or null if none
     * matches.
     */
    private SdkServer.Received lastRequest(String pathPart) {
        SdkServer.Received last = null;
        for (SdkServer.Received received : mServer.received()) {
            if (received.path.contains(pathPart)) {
                last = received;
            }
        }
        return last;
    }
}
