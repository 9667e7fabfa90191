package com.bririnix.gamesdk.component.base.http;

import java.net.HttpURLConnection;

/**
 * Outcome of one request. mError is set when the request could not be completed, or the server
 * answered with a status other than 200; mBody holds the text of a 200 answer.
 */
public class HttpResponse {

    public int mCode;
    public String mBody;
    public String mError;

    public boolean isSucceed() {
        return mCode == HttpURLConnection.HTTP_OK && mError == null;
    }
}
