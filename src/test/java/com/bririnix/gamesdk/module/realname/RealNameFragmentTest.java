package com.bririnix.gamesdk.module.realname;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Fragment;
import android.os.Looper;

import com.bririnix.gamesdk.TestSupport;
import com.bririnix.gamesdk.component.base.utils.ResourcesUtil;
import com.bririnix.gamesdk.component.ui.GameFragmentContainerUtils;
import com.bririnix.gamesdk.component.ui.LoadingDialogFragment;
import com.bririnix.gamesdk.module.realname.fragment.RealNameFragment;
import com.bririnix.gamesdk.server.SdkServer;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RealNameFragmentTest {

    private static final String AUTH_PATH = "/sdk/v3/realName/auth";

    private SdkServer mServer;
    private Activity mActivity;
    /**
     * Stays null until the listener in show reports "cancel" or "success".
     */
    private String mResult;

    @Before
    public void setUp() throws Exception {
        mServer = TestSupport.server();
        mActivity = Robolectric.buildActivity(Activity.class).setup().get();
        // Reset for each test, so a result left from another test can't satisfy a wait or an
        // assertNull.
        mResult = null;
    }

    private void show(boolean isClose) {
        RealNameManager.getInstance().showRealNameDialog(mActivity, isClose, new RealNameFragment.OnRealNameAuthListener() {
            @Override
            public void cancel() {
                mResult = "cancel";
            }

            @Override
            public void authSuccess(String extra) {
                mResult = "success";
            }
        });
        // Idling the main looper lets the fragment transaction commit before the test looks for
        // the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void submit(String name, String idCard) throws InterruptedException {
        TestSupport.submitRealName(mActivity, name, idCard);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Fragment page() {
        shadowOf(Looper.getMainLooper()).idle();
        return mActivity.getFragmentManager().findFragmentByTag(RealNameFragment.FRAGMENT_TAG);
    }

    private Fragment top() {
        shadowOf(Looper.getMainLooper()).idle();
        // The container's view id is looked up by name. This shows whether the real-name page or
        // the loading dialog is on top.
        return mActivity.getFragmentManager().findFragmentById(
                ResourcesUtil.findViewIdWithName(mActivity, "com_bririnix_gamesdk_game_activity_fragment_container"));
    }

    private List<SdkServer.Received> authRequests() {
        return mServer.received().stream().filter(r -> AUTH_PATH.equals(r.path)).collect(Collectors.toList());
    }

    @Test
    public void emptyFieldsToastWithoutCallingServerAndBackKeepsUnclosablePage() throws Exception {
        show(false);
        // The server is shared for the whole run and earlier tests may already have sent auth
        // requests, so the count is compared with this value and not with zero.
        int before = authRequests().size();
        // A whitespace-only name counts as empty. The toast shows and no request reaches the
        // server.
        submit("  ", "11010519491231002X");
        assertEquals("姓名不能为空", ShadowToast.getTextOfLatestToast());
        submit("张三", "");
        assertEquals("身份证号不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof RealNameFragment);
        assertEquals(before, authRequests().size());

        // With isClose false, back is consumed (true), yet the page stays and the listener is not
        // called.
        assertTrue(GameFragmentContainerUtils.onFragmentBackPressed(mActivity));
        assertNotNull(page());
        assertNull(mResult);
    }

    @Test
    public void goodPairClosesPageAndCallsAuthSuccess() throws Exception {
        show(false);
        submit("张三", "11010519491231002X");
        // The answer is posted from the SDK's background thread, so the test keeps the looper
        // turning until the listener fires.
        TestSupport.waitFor(() -> mResult != null);
        assertEquals("success", mResult);
        List<SdkServer.Received> auths = authRequests();
        assertEquals("张三", auths.get(auths.size() - 1).params.get("real_name"));
        assertNull(page());
        assertFalse(top() instanceof LoadingDialogFragment);
    }

    @Test
    public void refusedIdCardToastsAndStaysThenBackClosesClosablePage() throws Exception {
        show(true);
        // The toast count is taken before submitting, so the wait below ends only on the new toast
        // that follows the server's refusal.
        int toasts = ShadowToast.shownToastCount();
        submit("张三", "12345");
        TestSupport.waitFor(() -> ShadowToast.shownToastCount() > toasts);
        assertEquals("id card must be 17 digits and a digit or X", ShadowToast.getTextOfLatestToast());
        assertTrue(top() instanceof RealNameFragment);
        assertNull(mResult);

        // With isClose true, back closes the page and reports cancel.
        assertTrue(GameFragmentContainerUtils.onFragmentBackPressed(mActivity));
        assertEquals("cancel", mResult);
        assertNull(page());
    }
}
