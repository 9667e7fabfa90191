/*
 * Runs one POST per asyncExecute on a new thread, retrying transport failures in execute, and
 * posts the filled HttpResponse back through a main-looper Handler. send makes a single attempt
 * and writes the status, error or body into the response it is given. execute reuses that response
 * across attempts and hands it on only once it is final.
 */
package com.bririnix.gamesdk.component.base.http;

import android.os.Handler;
import android.os.Looper;

import com.bririnix.gamesdk.component.base.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends a request on a background thread and hands the response to the listener on the main
 * thread. A transport failure (no connection, broken stream) is tried again, up to the given
 * number of attempts in all; an answer with any HTTP status is final.
 */
public class HttpAsyncTask {

    private static final String TAG = "HttpAsyncTask";
    /**
     * Applied to the connect and to each read separately, so a slow response can take longer than
     * 15 seconds in all.
     */
    private static final int TIMEOUT_MILLIS = 15000;

    /**
     * Total attempts, not retries: 3 means one try plus two more. 0 and 1 both give a single
     * attempt, because the check runs only after a failure.
     */
    private final int mTries;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public HttpAsyncTask(int tries) {
        mTries = tries;
    }

    /**
     * Fire and forget: the response is not read by anyone.
     */
    public void asyncExecute(HttpRequest request) {
        asyncExecute(request, null);
    }

    public void asyncExecute(final HttpRequest request, final OnHttpResponseListener listener) {
        // Each call starts a new thread named after TAG, and nothing limits how many run at once.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final HttpResponse response = execute(request);
                // With no listener the response is dropped here, after the request was still fully
                // sent and read.
                if (listener == null) {
                    return;
                }
                // Posting to the main looper lets the listener touch the UI; the worker no longer
                // uses the response by then.
                mMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onResponse(response);
                    }
                });
            }
        }, TAG).start();
    }

    private HttpResponse execute(HttpRequest request) {
        HttpResponse response = new HttpResponse();
        // The loop has no bound and ends only by returning, either after a send that threw nothing
        // or once attempt reaches mTries. With mTries 3 and every send failing, attempts 1 and 2
        // log and loop, and attempt 3 logs and returns with mError set.
        for (int attempt = 1; ; attempt++) {
            try {
                send(request, response);
                return response;
            } catch (IOException e) {
                LogUtil.w(TAG, "attempt " + attempt + " of " + mTries + " to " + request.mUrl + " failed: " + e);
                if (attempt >= mTries) {
                    response.mError = e.toString();
                    return response;
                }
            }
        }
    }

    private static void send(HttpRequest request, HttpResponse response) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.mUrl).openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MILLIS);
            connection.setReadTimeout(TIMEOUT_MILLIS);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", request.mContentType);
            byte[] body = request.mBody.getBytes("UTF-8");
            // Fixed-length streaming declares the exact UTF-8 byte count, which is larger than the
            // string length for non-ASCII text.
            connection.setFixedLengthStreamingMode(body.length);
            OutputStream out = connection.getOutputStream();
            out.write(body);
            out.close();

            response.mCode = connection.getResponseCode();
            // A non-200 status returns normally, not by exception, so execute does not retry it;
            // the body of such an answer is not read.
            if (response.mCode != HttpURLConnection.HTTP_OK) {
                response.mError = "HTTP " + response.mCode;
                return;
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, count);
            }
            in.close();
            response.mBody = bytes.toString("UTF-8");
        } finally {
            // Runs on every path: success, the early return for a non-200 status, and any
            // IOException.
            connection.disconnect();
        }
    }

    public interface OnHttpResponseListener {
        void onResponse(HttpResponse response);
    }
}
