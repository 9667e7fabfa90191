/*
 * Reads the project config asset once per process, builds a ProjectBean from its JSON object and
 * has InvokeGetInstance fetch the named class's singleton, which it keeps as the Project. init
 * must run before getInstance, which otherwise returns null. A blank asset, malformed JSON or a
 * class that can't be created all leave the Project null; init itself does not fail.
 */
package com.bririnix.gamesdk.component.base.parse.project;

import android.content.Context;
import android.text.TextUtils;

import com.bririnix.gamesdk.component.base.parse.common.InvokeGetInstance;
import com.bririnix.gamesdk.component.base.utils.FileUtil;
import com.bririnix.gamesdk.component.base.utils.LogUtil;

import org.json.JSONObject;

/**
 * Creates the Project named in mch_gamesdk_project_config.json, which MCSDK forwards every call
 * to.
 */
public class ProjectManager {

    private static final String TAG = "ProjectManager";
    private static final String PROJECT_CONFIG = "mch_gamesdk_project_config.json";

    /**
     * volatile so a thread that skips the lock in init sees a fully built instance.
     */
    private static volatile ProjectManager sProjectManager = null;

    private Project mProject;

    /**
     * Double-checked locking; later calls ignore their context and return the first instance.
     */
    public static ProjectManager init(Context context) {
        if (null == sProjectManager) {
            synchronized (ProjectManager.class) {
                if (null == sProjectManager) {
                    sProjectManager = new ProjectManager(context);
                }
            }
        }
        return sProjectManager;
    }

    /**
     * Returns null until init has run; it never creates the manager itself.
     */
    public static ProjectManager getInstance() {
        return sProjectManager;
    }

    private ProjectManager(Context context) {
        String json = FileUtil.readAssetsFile(context, PROJECT_CONFIG);
        // A missing or unreadable asset comes back as null and also lands here, so mProject stays
        // null.
        if (TextUtils.isEmpty(json)) {
            LogUtil.w(TAG, PROJECT_CONFIG + " parse is blank");
            return;
        }
        try {
            ProjectBean projectBean = new ProjectBean(new JSONObject(json));
            mProject = new InvokeGetInstance<Project>().invokeGetInstance(projectBean);
        } catch (Exception e) {
            LogUtil.e(TAG, PROJECT_CONFIG + " parse exception.");
            e.printStackTrace();
        }
    }

    /**
     * Null when the config is missing or names no creatable Project.
     */
    public Project getProject() {
        return mProject;
    }
}
