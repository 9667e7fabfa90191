package com.bririnix.gamesdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;

import com.bririnix.gamesdk.component.base.utils.ResourcesUtil;
import com.bririnix.gamesdk.module.realname.fragment.RealNameFragment;

import com.bririnix.gamesdk.server.SdkServer;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.function.BooleanSupplier;

import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Shared by the tests: one stand-in server for the whole run, and a wait that keeps the main
 * looper turning so results posted from the SDK's background threads arrive.
 */
public final class TestSupport {

    private static SdkServer sServer;

    private TestSupport() {
    }

    /** Starts the stand-in server once and points the SDK at it through mch_gamesdk_host. */
    public static synchronized SdkServer server() throws IOException {
        if (sServer == null) {
            sServer = SdkServer.start(0);
        }
        System.setProperty("mch_gamesdk_host", sServer.url());
        return sServer;
    }

    /** An address on this machine where nothing listens: requests to it fail in transport. */
    public static String closedPortUrl() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return "http://127.0.0.1:" + socket.getLocalPort();
        }
    }

    /** Runs the main looper until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long deadline = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("timed out waiting");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Answers the channel stand-in's login dialog: 登录 when signIn, else 取消. */
    public static void answerLoginDialog(boolean signIn) throws InterruptedException {
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ShadowAlertDialog.reset();
        dialog.getButton(signIn ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
    }

    /** Fills the real-name page, once it shows, with the given pair and submits it. */
    public static void submitRealName(Activity activity, String name, String idCard) throws InterruptedException {
        waitFor(() -> activity.getFragmentManager().findFragmentByTag(RealNameFragment.FRAGMENT_TAG) != null);
        ((EditText) activity.findViewById(ResourcesUtil.findViewIdWithName(activity,
                "include_com_bririnix_gamesdk_module_real_name_edt_layout_edt_nickname"))).setText(name);
        ((EditText) activity.findViewById(ResourcesUtil.findViewIdWithName(activity,
                "include_com_bririnix_gamesdk_module_real_name_edt_layout_edt_id_card"))).setText(idCard);
        activity.findViewById(ResourcesUtil.findViewIdWithName(activity,
                "include_com_bririnix_gamesdk_module_real_name_edt_layout_btn_auth")).performClick();
    }
}
