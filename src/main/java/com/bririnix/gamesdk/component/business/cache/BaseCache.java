/*
 * Holds SDK-wide settings and session values in one process-wide singleton, keyed by KeyConfig
 * strings. init(Context) must run first. It builds the instance, which reads the game id, key and
 * release flag from a JSON asset and stores the channel. getInstance() throws until then. Other
 * code writes through put and reads through get or the typed getters, which cast the stored
 * Object, so each key must be stored with the type its getter expects. setApplication is a
 * separate call that also records the web view user agent.
 */
package com.bririnix.gamesdk.component.business.cache;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import com.bririnix.gamesdk.component.base.utils.ChannelUtil;
import com.bririnix.gamesdk.component.base.utils.FileUtil;
import com.bririnix.gamesdk.component.base.utils.LogUtil;
import com.bririnix.gamesdk.component.business.config.KeyConfig;
import com.bririnix.gamesdk.component.business.config.UrlConfig;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.locks.ReentrantLock;

import org.json.JSONObject;

public class BaseCache {

    private static final String TAG = "BaseCache";
    private static final String CONFIG_FILE = "mch_gamesdk_config.json";
    /**
     * Volatile, so the double-checked init publishes a fully constructed instance to other
     * threads.
     */
    private static volatile BaseCache sCache;
    /**
     * Holds the values for KeyConfig keys. Null keys and values are never stored, so a key that
     * was never set reads back as null.
     */
    private ConcurrentHashMap<String, Object> mConfigs;
    private Application mApplication;
    private ReentrantLock mLock;

    public Application getApplication() {
        return mApplication;
    }

    /**
     * Call this on the main thread, since it constructs a WebView. The throwaway WebView only
     * supplies the default user agent string, which BaseParam later sends as user_agent.
     */
    public void setApplication(Application application) {
        mApplication = application;
        WebView webView = new WebView(mApplication);
        put(KeyConfig.USER_AGENT, webView.getSettings().getUserAgentString());
    }

    /**
     * The config file is read before the channel is stored. The context is used only during
     * construction, so getApplication() stays null until setApplication is called.
     */
    private BaseCache(Context context) {
        mConfigs = new ConcurrentHashMap<>();
        mLock = new ReentrantLock();

        loadSDKConfig(context);
        setMcChannel(ChannelUtil.getChannel(context));
    }

    public static BaseCache getInstance() {
        if (sCache == null) {
            throw new RuntimeException("init(Context) never called");
        }
        return sCache;
    }

    /**
     * Only the first call's context is used. Later calls return the existing instance and ignore
     * their argument.
     */
    public static BaseCache init(Context context) {
        if (sCache == null) {
            synchronized (BaseCache.class) {
                if (sCache == null) {
                    sCache = new BaseCache(context);
                }
            }
        }
        return sCache;
    }

    /**
     * A missing or blank asset only logs an error, leaving the game id, key and release flag unset
     * and UrlConfig.isRelease at its default. getString throws when a field is absent, which skips
     * every step after it. For example, without is_log the ids and release flag are still stored,
     * but debug logging is left unchanged.
     */
    private void loadSDKConfig(Context context) {
        String result = FileUtil.readAssetsFile(context, CONFIG_FILE);
        if (!TextUtils.isEmpty(result)) {
            try {
                JSONObject object = new JSONObject(result);
                put(KeyConfig.GAME_ID, object.getString(KeyConfig.GAME_ID));
                put(KeyConfig.GAME_CHANNEL_ID, object.getString(KeyConfig.GAME_ID));
                put(KeyConfig.GAME_KEY, object.getString(KeyConfig.GAME_KEY));
                put(KeyConfig.GAME_RELEASE, object.getString(KeyConfig.GAME_RELEASE));
                // true means release
                UrlConfig.isRelease = KeyConfig.TURE.equals(object.getString(KeyConfig.GAME_RELEASE));
                LogUtil.setDebugLog(KeyConfig.TURE.equals(object.getString(KeyConfig.IS_LOG)));
            } catch (Exception e) {
                LogUtil.e(TAG, "mch_gamesdk_config.json parse exception.");
                e.printStackTrace();
            }
        } else {
            LogUtil.e(TAG, "mch_gamesdk_config.json parse is blank.");
        }
    }

    /**
     * Null keys or values are dropped silently, so put cannot clear an entry. For example,
     * setOAID(null) leaves any earlier OAID in place.
     */
    public void put(String key, Object value) {
        mLock.lock();
        if (key != null && value != null) {
            mConfigs.put(key, value);
        }
        mLock.unlock();
    }

    public Object get(String key) {
        mLock.lock();
        Object object = mConfigs.get(key);
        mLock.unlock();
        return object;
    }

    public String getGameChannelId() {
        return (String) get(KeyConfig.GAME_CHANNEL_ID);
    }

    public String getGameId() {
        return (String) get(KeyConfig.GAME_ID);
    }

    public String getGameKey() {
        return (String) get(KeyConfig.GAME_KEY);
    }

    public void setMcChannel(String mcChannel) {
        put(KeyConfig.CHANNEL, mcChannel);
    }

    public String getMcChannel() {
        return (String) get(KeyConfig.CHANNEL);
    }

    public void setOAID(String oaid) {
        put(KeyConfig.OAID, oaid);
    }

    public String getOAID() {
        return (String) get(KeyConfig.OAID);
    }

    public String getPlayerId() {
        return (String) get(KeyConfig.PLAYER_ID);
    }

    public String getPlayerToken() {
        return (String) get(KeyConfig.PLAYER_TOKEN);
    }

    /**
     * An absent IS_LOGIN reads as false. A stored value must be a Boolean, or the cast throws.
     */
    public boolean isLogin() {
        Object ret = get(KeyConfig.IS_LOGIN);
        if (ret == null) {
            return false;
        }
        return (boolean) get(KeyConfig.IS_LOGIN);
    }

    /**
     * True only when the stored value equals KeyConfig.TURE ("1"). Any other string from the
     * config file gives false.
     */
    public boolean isRelease() {
        Object ret = get(KeyConfig.GAME_RELEASE);
        if (ret == null) {
            return false;
        }
        return KeyConfig.TURE.equals(get(KeyConfig.GAME_RELEASE));
    }

    /**
     * Follows the same string rule as isRelease: only a stored "1" counts, so storing a Boolean
     * true here reads as false.
     */
    public boolean isHadAcceptAgreement() {
        Object ret = get(KeyConfig.IS_HAD_ACCEPT_AGREEMENT);
        if (ret == null) {
            return false;
        }
        return KeyConfig.TURE.equals(get(KeyConfig.IS_HAD_ACCEPT_AGREEMENT));
    }

}
