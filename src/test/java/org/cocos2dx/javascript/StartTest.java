/*
 * Starts the application under Robolectric and checks the launched activity. It must keep the
 * screen on, lay out four children under the content view, answer the OAID from ANDROID_ID, and
 * record a token script after VideoClose. Another test writes the consent file to external storage
 * and reruns the application's onCreate before launch, then expects the CSJ and KS loads, a
 * rewarded play and the feed. The last test counts the AppLog stub's log lines across a pause and
 * resume.
 */
package org.cocos2dx.javascript;

import android.os.Environment;
import android.provider.Settings;
import android.view.ViewGroup;
import android.view.WindowManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * The start, a start with consent already saved, and the lifecycle. Also the README's start: its log goes to standard output.
 */
public class StartTest extends AppTest {
    @Test
    public void startsWithContainersOaidAndToken() throws Exception {
        // The MSA stub hands ANDROID_ID out as the OAID, so this value is what CallBackOaid must
        // report.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3d4");
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        launch();
        // Waits at most 50 × 100 ms = 5 seconds for the GameLog line that shows the token was
        // fetched.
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
        // After VideoClose the third-last script must be GetAliYunToken with 36 characters of hex
        // digits and dashes, the length of a UUID string.
        assertTrue(scripts().get(scripts().size() - 3).matches("GetAliYunToken\\(\"[0-9a-f-]{36}\"\\);"));
    }

    @Test
    public void aStartWithSavedConsentStartsTheAdSdks() throws Exception {
        // The file is written before onCreate runs again, so the application finds "yes" in
        // nrdzzpermission.json on external storage.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Files.write(new File(Environment.getExternalStorageDirectory(), "nrdzzpermission.json").toPath(), "yes".getBytes());
        RuntimeEnvironment.getApplication().onCreate(); // the process starts with consent on disk
        launch();
        // With shares of 50, 0, 50 and 0, both CSJ and KS must report a load with |1.
        AppActivity.initServerPercentage("50", "0", "50", "0");
        idle();
        assertTrue(scripts().contains("UserTakeAdvTongji(\"CSJ|" + Constants.CSJ_ID_APP + "|" + Constants.CSJ_ID_JILI + "|1\");"));
        assertTrue(scripts().contains("UserTakeAdvTongji(\"KS|" + Constants.KS_ID_APP + "|" + Constants.KS_ID_JILI + "|1\");"));
        AppActivity.showAD("s", 8);
        idle();
        assertTrue(scripts().contains("callBackCkick(\"8\");"));
        assertTrue(scripts().contains("cc.xiaobai.jin.tiao(\"0\");"));
        AppActivity.showAD2();
        assertEquals(1, bottom().getChildCount());
    }

    @Test
    public void resumeAndPauseReachAnalytics() {
        launch();
        controller.pause().resume();
        assertEquals(3, ShadowLog.getLogsForTag("AppLog").size()); // resume, pause, resume
        // iwxapi is a static field of AppActivity that must be set once the activity has launched.
        assertNotNull(AppActivity.iwxapi);
    }
}
