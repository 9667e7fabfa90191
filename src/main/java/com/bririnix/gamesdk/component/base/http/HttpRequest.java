package com.bririnix.gamesdk.component.base.http;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/**
 * One POST request: the address, the content type and the UTF-8 body, built before it is sent.
 */
public class HttpRequest {

    private static final String CHARSET = "UTF-8";

    final String mUrl;
    final String mContentType;
    final String mBody;

    private HttpRequest(String url, String contentType, String body) {
        mUrl = url;
        mContentType = contentType;
        mBody = body;
    }

    /**
     * Form-encoded body; entries with a null value are left out. For example, {a=1, b=null, c=x y}
     * gives "a=1&c=x+y" (in the map's order).
     */
    public static HttpRequest requestPost(String url, HashMap<String, String> params) {
        StringBuilder body = new StringBuilder();
        try {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (entry.getValue() == null) {
                    continue;
                }
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(entry.getKey(), CHARSET))
                        .append('=')
                        .append(URLEncoder.encode(entry.getValue(), CHARSET));
            }
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported.
            throw new RuntimeException(e);
        }
        return new HttpRequest(url, "application/x-www-form-urlencoded; charset=UTF-8", body.toString());
    }

    public static HttpRequest requestPostJson(String url, String json) {
        return new HttpRequest(url, "application/json; charset=UTF-8", json);
    }
}
