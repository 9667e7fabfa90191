package com.bririnix.gamesdk.example;

import static com.bririnix.gamesdk.TestSupport.answerLoginDialog;
import static com.bririnix.gamesdk.TestSupport.submitRealName;
import static com.bririnix.gamesdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.bririnix.gamesdk.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Runs the example game as a player would: against the server that mch_gamesdk_host names (the
 * README's start command), or against the tests' own stand-in server when it is unset.
 */
@RunWith(RobolectricTestRunner.class)
public class ExampleGameTest {

    @Test
    public void gameInitsLogsInReportsPaysAndExits() throws Exception {
        if (System.getProperty("mch_gamesdk_host") == null) {
            TestSupport.server();
        }
        ActivityController<ExampleGameActivity> controller = Robolectric.buildActivity(ExampleGameActivity.class).setup();
        ExampleGameActivity game = controller.get();

        answerLoginDialog(true);
        // a player the server has not seen yet must pass the real-name page
        submitRealName(game, "张三", "11010519491231002X");
        waitFor(() -> game.log.size() == 6);
        controller.pause().stop().destroy();

        assertEquals("init success", game.log.get(0));
        assertTrue(game.log.get(1), game.log.get(1).matches("account event 1000 code 1000 open_id \\w+"));
        assertEquals("role submitted", game.log.get(2));
        assertTrue(game.log.get(3), game.log.get(3).matches("order \\S+"));
        assertEquals("pay cancel", game.log.get(4));
        assertEquals("no exit dialog: the game shows its own", game.log.get(5));
    }
}
