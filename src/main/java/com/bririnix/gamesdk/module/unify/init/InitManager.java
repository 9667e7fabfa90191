package com.bririnix.gamesdk.module.unify.init;

import android.app.Application;
import android.content.Context;

import com.bririnix.gamesdk.component.base.parse.analysis.AnalysisManager;
import com.bririnix.gamesdk.component.base.parse.plugin.PluginManager;
import com.bririnix.gamesdk.component.base.parse.project.ProjectManager;
import com.bririnix.gamesdk.component.business.cache.BaseCache;

/**
 * Builds the SDK's process-wide parts from the Application's two start steps.
 */
public class InitManager {

    private static volatile InitManager sInstance;

    private InitManager() {
    }

    public static InitManager getInstance() {
        if (sInstance == null) {
            synchronized (InitManager.class) {
                if (sInstance == null) {
                    sInstance = new InitManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads the config assets: the cache first, as the managers' classes log through its settings.
     */
    public void attachBaseContext(Context base) {
        BaseCache.init(base);
        AnalysisManager.init(base).attachBaseContext(base);
        PluginManager.init(base);
        ProjectManager.init(base);
    }

    public void initialize(Application application) {
        BaseCache.getInstance().setApplication(application);
        AnalysisManager.getInstance().initialize(application);
    }
}
