/*
 * Feeds answers to BaseResponseHelper.handleHttpResponse and checks the code and text it gives the
 * listener. Those are 1 with the data for success, 1010 passed through as is, 1207 with the
 * server's message for any other ret, 1206 for bodies with no usable ret, and 1202 for a transport
 * failure. handle builds a 200 response and calls the helper directly, so its result can be read
 * at once. Only the transport test goes through HttpAsyncTask and must wait on the main looper.
 */
package com.bririnix.gamesdk.component.business.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import com.bririnix.gamesdk.TestSupport;
import com.bririnix.gamesdk.component.base.http.HttpAsyncTask;
import com.bririnix.gamesdk.component.base.http.HttpRequest;
import com.bririnix.gamesdk.component.base.http.HttpResponse;
import com.bririnix.gamesdk.component.base.interfaces.CallBackListener;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/** The codes BaseResponseHelper gives for each kind of answer, through BaseResponse and the HTTP layer. */
@RunWith(RobolectricTestRunner.class)
public class BaseResponseHelperTest {

    /** What the listener got: a code (1 for onSuccess), the text, and the thread it ran on. */
    private static final class Result implements CallBackListener<String> {
        /**
         * These fields are volatile so that writes from whichever thread calls the listener are
         * seen by the polling test.
         */
        volatile Integer code;
        volatile String text;
        volatile Thread thread;

        @Override
        public void onSuccess(String data) {
            text = data;
            thread = Thread.currentThread();
            // code is written last because the wait checks code != null and then reads text and
            // thread.
            code = 1;
        }

        @Override
        public void onFailure(int errorCode, String message) {
            text = message;
            thread = Thread.currentThread();
            code = errorCode;
        }
    }

    private static Result handle(String body) {
        HttpResponse response = new HttpResponse();
        response.mCode = 200;
        response.mBody = body;
        Result result = new Result();
        BaseResponseHelper.handleHttpResponse(response, result);
        return result;
    }

    @Test
    public void successPassesTheDataOn() throws Exception {
        // The data object is passed on as JSON text, so it is parsed back to read orderId.
        Result result = handle("{\"ret\":1,\"msg\":\"ok\",\"data\":{\"orderId\":\"A7\"}}");
        assertEquals(Integer.valueOf(1), result.code);
        assertEquals("A7", new JSONObject(result.text).getString("orderId"));
    }

    @Test
    public void ret1010KeepsItsCode() {
        Result result = handle("{\"ret\":1010,\"msg\":\"token expired\"}");
        assertEquals(Integer.valueOf(1010), result.code);
        assertEquals("token expired", result.text);
    }

    @Test
    public void anotherRetGives1207WithTheServerText() {
        Result result = handle("{\"ret\":0,\"msg\":\"order is not paid\",\"data\":\"\"}");
        assertEquals(Integer.valueOf(1207), result.code);
        assertEquals("order is not paid", result.text);
    }

    @Test
    public void textThatIsNotAnAnswerGives1206() {
        assertEquals(Integer.valueOf(1206), handle("<html>busy</html>").code);
        // Non-JSON text and JSON that lacks ret both give 1206.
        assertEquals(Integer.valueOf(1206), handle("{\"msg\":\"no ret\"}").code);
    }

    @Test
    public void transportFailureGives1202OnTheMainThread() throws Exception {
        final Result result = new Result();
        HttpRequest request = HttpRequest.requestPost(TestSupport.closedPortUrl() + "/x", new HashMap<String, String>());
        new HttpAsyncTask(2).asyncExecute(request, new HttpAsyncTask.OnHttpResponseListener() {
            @Override
            public void onResponse(HttpResponse response) {
                BaseResponseHelper.handleHttpResponse(response, result);
            }
        });
        TestSupport.waitFor(() -> result.code != null);
        assertEquals(Integer.valueOf(1202), result.code);
        assertTrue(result.text, result.text.startsWith("net error"));
        // The request ran off the main thread, yet the listener must be called on the main
        // looper's thread.
        assertSame(Looper.getMainLooper().getThread(), result.thread);
    }
}
