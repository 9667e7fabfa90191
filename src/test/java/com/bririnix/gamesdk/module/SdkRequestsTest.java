package com.bririnix.gamesdk.module;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bririnix.gamesdk.TestSupport;
import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;
import com.bririnix.gamesdk.component.business.cache.BaseCache;
import com.bririnix.gamesdk.component.business.config.KeyConfig;
import com.bririnix.gamesdk.module.logs.mingchao.LogConst;
import com.bririnix.gamesdk.module.logs.mingchao.LogEventManager;
import com.bririnix.gamesdk.module.realname.RealNameApi;
import com.bririnix.gamesdk.module.unify.net.UnifyApi;
import com.bririnix.gamesdk.server.SdkServer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/** Each API and log upload reaches the stand-in server at its path with what it must carry. */
@RunWith(RobolectricTestRunner.class)
public class SdkRequestsTest {

    /**
     * A distinctive open id so the assertions can tell this test's requests from those of players
     * set up elsewhere.
     */
    private static final String OPEN_ID = "req-test-open-id";

    private SdkServer mServer;
    /**
     * Index into the server's request list where this test's requests begin. The server and its
     * list last for the whole run, so earlier tests' requests come first.
     */
    private int mBefore;

    @Before
    public void setUp() throws Exception {
        mServer = TestSupport.server();
        BaseCache.getInstance().put(KeyConfig.PLAYER_ID, OPEN_ID);
        BaseCache.getInstance().put(KeyConfig.PLAYER_TOKEN, "req-test-open-key");
        mBefore = mServer.received().size();
    }

    @Test
    public void everyApiCallReachesItsPathWithBaseParamsAndPlayer() throws Exception {
        final AtomicInteger answered = new AtomicInteger();
        // Success and failure are both counted, since only the arrival of an answer matters here.
        CallBackListener<String> counter = new CallBackListener<String>() {
            @Override
            public void onSuccess(String data) {
                answered.incrementAndGet();
            }

            @Override
            public void onFailure(int code, String message) {
                answered.incrementAndGet();
            }
        };
        HashMap<String, String> payParams = new HashMap<>();
        payParams.put("productId", "gem-60");
        HashMap<String, String> orderParams = new HashMap<>();
        orderParams.put("order_id", "req-test-order");

        RealNameApi.getAuthPopupConfig(counter);
        RealNameApi.realNameAuth("Tester", "11010119900307123X", counter);
        UnifyApi.createOrder(payParams, "alias", "unify", counter);
        UnifyApi.checkOrderResult("alias", orderParams, counter);
        UnifyApi.checkPayStatus("req-test-order", counter);
        UnifyApi.repairOrder("req-test-order", new HashMap<String, String>(), counter);
        // Six calls were made, so six answers mean each request has reached the server.
        TestSupport.waitFor(() -> answered.get() == 6);
        assertNotNull(BaseCache.getInstance().getGameId());

        String[] paths = {"/sdk/v3/realName/authPopupConfig", "/sdk/v3/realName/auth", "/sdk/v3/pay/createOrder",
                "/sdk/v3/pay/checkOrderResult", "/sdk/v3/pay/checkPayStatus", "/sdk/v3/pay/repairOrder"};
        for (String path : paths) {
            SdkServer.Received request = find(path);
            assertNotNull(path, request);
            // Every request must carry the game id the SDK has cached; the line above confirms it
            // is set.
            assertEquals(path, BaseCache.getInstance().getGameId(), request.params.get("game_id"));
            // Only the signature's length, 32, is checked. Its value is not recomputed.
            assertEquals(path, 32, request.params.get("sdk_sign").length());
            assertEquals(path, OPEN_ID, request.params.get("open_id"));
        }
        // Request-specific fields: the product id from payParams, the id card passed to
        // realNameAuth, and the order id given to checkPayStatus.
        assertEquals("gem-60", find("/sdk/v3/pay/createOrder").params.get("productId"));
        assertEquals("11010119900307123X", find("/sdk/v3/realName/auth").params.get("id_card"));
        assertEquals("req-test-order", find("/sdk/v3/pay/checkPayStatus").params.get("order_id"));
    }

    @Test
    public void logStepsArriveWithTheirNumberAndHeader() throws Exception {
        HashMap<String, String> payParams = new HashMap<>();
        payParams.put("productId", "gem-60");
        // The two uploads have different log types. Each is found by a body field unique to it,
        // not by arrival order.
        LogEventManager.realNameAuthFailure("req-test-platform", "7", "bad id");
        LogEventManager.payRequest(payParams, "req-test-log-order");

        JSONObject user = waitForLog("platform", "req-test-platform");
        assertEquals(LogConst.HEADER_LOG_TYPE_USER, user.getJSONObject("headers").getString("log_type"));
        assertEquals(32, user.getJSONObject("headers").getString("sdk_sign").length());
        JSONObject userBody = user.getJSONArray("body").getJSONObject(0);
        assertEquals(LogConst.getStep(LogConst.STEP_NAME_REAL_NAME_AUTH_FAILURE), userBody.getInt("step"));
        // error_info joins the code and the message, so 7 and "bad id" give "[7]-bad id".
        assertEquals("[7]-bad id", userBody.getString("error_info"));

        JSONObject pay = waitForLog("order_id", "req-test-log-order");
        assertEquals(LogConst.HEADER_LOG_TYPE_PAY, pay.getJSONObject("headers").getString("log_type"));
        JSONObject payBody = pay.getJSONArray("body").getJSONObject(0);
        assertEquals(LogConst.getStep(LogConst.PAY_REQUEST_STEP_NAME), payBody.getInt("step"));
        assertEquals("gem-60", payBody.getString("product_id"));
    }

    @Test
    public void reportGameDataSendsEachTypeWithItsStep() throws Exception {
        // Each row holds a game data type, a unique role id and the step expected for that type.
        String[][] cases = {
                {"0", "req-test-role-created", "" + LogConst.GAME_DATA_CREATE_ROLE_STEP},
                {"2", "req-test-role-entered", "" + LogConst.GAME_DATA_ENTER_GAME_STEP},
                {"1", "req-test-role-levelled", "" + LogConst.GAME_DATA_ROLE_UPDATE_STEP},
        };
        for (String[] c : cases) {
            HashMap<String, String> params = new HashMap<>();
            params.put("type", c[0]);
            params.put("roleId", c[1]);
            // All three are sent before any is checked, so the uploads may arrive in any order.
            // waitForLog finds each one by role_id.
            LogEventManager.reportGameData(params);
        }
        for (String[] c : cases) {
            JSONObject log = waitForLog("role_id", c[1]);
            assertEquals(LogConst.HEADER_LOG_TYPE_GAMEDATA, log.getJSONObject("headers").getString("log_type"));
            assertEquals(Integer.parseInt(c[2]), log.getJSONArray("body").getJSONObject(0).getInt("step"));
        }
    }

    /** The first request to this path since the test began, or null. */
    private SdkServer.Received find(String path) {
        List<SdkServer.Received> received = mServer.received();
        // Starts at mBefore so that requests left from earlier tests are ignored.
        for (SdkServer.Received request : received.subList(mBefore, received.size())) {
            if (request.path.equals(path)) {
                return request;
            }
        }
        return null;
    }

    /** Waits for the log upload since the test began whose first body entry has key = value. */
    private JSONObject waitForLog(final String key, final String value) throws Exception {
        final JSONObject[] found = new JSONObject[1];
        // The match is stored in a one-element array because a local the lambda assigns must be
        // effectively final.
        TestSupport.waitFor(() -> (found[0] = findLog(key, value)) != null);
        return found[0];
    }

    private JSONObject findLog(String key, String value) {
        List<SdkServer.Received> received = mServer.received();
        for (SdkServer.Received request : received.subList(mBefore, received.size())) {
            if (!request.path.equals("/sdk/v3/sdkLog/upload")) {
                continue;
            }
            try {
                JSONObject log = new JSONObject(request.body);
                JSONArray body = log.getJSONArray("body");
                // optString is used rather than getString, so an upload without the key is passed
                // over instead of throwing.
                if (value.equals(body.getJSONObject(0).optString(key))) {
                    return log;
                }
            } catch (JSONException e) {
                // An upload body that is not the expected JSON fails the test with the body as the
                // message, rather than being skipped.
                throw new AssertionError(request.body, e);
            }
        }
        return null;
    }
}
