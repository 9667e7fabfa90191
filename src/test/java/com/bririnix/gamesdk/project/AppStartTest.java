package com.bririnix.gamesdk.project;

import static com.bririnix.gamesdk.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.bririnix.gamesdk.TestSupport;
import com.bririnix.gamesdk.channel.ChannelProject;
import com.bririnix.gamesdk.component.base.parse.analysis.AnalysisManager;
import com.bririnix.gamesdk.component.base.parse.plugin.PluginManager;
import com.bririnix.gamesdk.component.base.parse.project.ProjectManager;
import com.bririnix.gamesdk.component.business.cache.BaseCache;
import com.bririnix.gamesdk.component.business.config.KeyConfig;
import com.bririnix.gamesdk.server.SdkServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app as Robolectric starts it from the manifest: ProjectApplication and InitManager.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static SdkServer sServer;

    @BeforeClass
    public static void startServer() throws Exception {
        // before the app starts, so its start log goes to the stand-in
        sServer = TestSupport.server();
    }

    @Test
    public void startReadsConfigAndBuildsTheManagers() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ProjectApplication);
        BaseCache cache = BaseCache.getInstance();
        assertEquals("1001", cache.getGameId());
        assertEquals("standin_game_key", cache.getGameKey());
        assertFalse(cache.isRelease());
        assertEquals("standin", cache.getMcChannel());
        assertFalse(((String) cache.get(KeyConfig.USER_AGENT)).isEmpty());
        assertTrue(ProjectManager.getInstance().getProject() instanceof ChannelProject);
        assertEquals("{}", AnalysisManager.getInstance().getAdvertisingData().get("advertising_data"));
        assertNotNull(PluginManager.getInstance());

        waitFor(() -> {
            for (SdkServer.Received received : sServer.received()) {
                if (received.body.contains("400001") && received.body.contains("sdk_log_user")) {
                    return true;
                }
            }
            return false;
        });
    }
}
