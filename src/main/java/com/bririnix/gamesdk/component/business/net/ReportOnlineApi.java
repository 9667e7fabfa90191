/*
 * Sends a fire-and-forget online report for the logged-in player to the user domain, passing 3 as
 * the try count and ignoring the response.
 */
package com.bririnix.gamesdk.component.business.net;

import android.text.TextUtils;

import com.bririnix.gamesdk.component.base.http.HttpAsyncTask;
import com.bririnix.gamesdk.component.base.http.HttpRequest;
import com.bririnix.gamesdk.component.business.cache.BaseCache;
import com.bririnix.gamesdk.component.business.config.KeyConfig;
import com.bririnix.gamesdk.component.business.config.UrlConfig;

import java.util.HashMap;

public class ReportOnlineApi {

    private static final String REPORT_ONLINE = "/sdk/v3/sdkLog/reportOnLine";

    /**
     * Returns without sending a request when no player token is cached, so nothing goes out before
     * login. Unlike postPlayerRequest, it sends only these four fields, without the base device
     * parameters or a signature.
     */
    public static void reportOnline() {
        String openKey = (String) BaseCache.getInstance().get(KeyConfig.PLAYER_TOKEN);
        if (TextUtils.isEmpty(openKey)) {
            return;
        }
        String url = UrlConfig.getDomain(UrlConfig.USER) + REPORT_ONLINE;
        HashMap<String, String> param = new HashMap<>();
        param.put("game_id", BaseCache.getInstance().getGameId());
        param.put("open_id", (String) BaseCache.getInstance().get(KeyConfig.PLAYER_ID));
        param.put("open_key", openKey);
        param.put("username", (String) BaseCache.getInstance().get(KeyConfig.PLAYER_NAME));

        HttpRequest httpRequest = HttpRequest.requestPost(url, param);
        new HttpAsyncTask(3).asyncExecute(httpRequest);
    }
}
