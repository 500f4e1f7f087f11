package org.cocos2dx.javascript;

import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * J1 start and J16 lifecycle. Also the README's start: its log goes to standard output.
 */
public class StartTest extends AppTest {
    @Test
    public void startsWithContainersOaidAndToken() throws Exception {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        launch();
        for (int i = 0; i < 50 && ShadowLog.getLogsForTag("GameLog").stream().noneMatch(l -> l.msg.startsWith("AliyunDevice token")); i++) {
            Thread.sleep(100); // the token is fetched on its own thread
        }
        assertFalse(activity.isFinishing());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        // the GL view, then the three ad containers, each in its own layer
        ViewGroup content = activity.findViewById(android.R.id.content);
        assertEquals(4, content.getChildCount());

        AppActivity.LoadReqOaid();
        assertTrue(scripts().contains("CallBackOaid(\"a1b2c3d4\");"));
        AppActivity.VideoClose();
        assertTrue(scripts().get(scripts().size() - 3).matches("GetAliYunToken\\(\"[0-9a-f-]{36}\"\\);"));
    }

    @Test
    public void resumeAndPauseReachAnalytics() {
        launch();
        controller.pause().resume();
        assertEquals(3, ShadowLog.getLogsForTag("AppLog").size()); // resume, pause, resume
        assertNotNull(AppActivity.iwxapi);
    }
}
