/*
 * Robolectric tests that drive AppActivity's static entry points and check their effects: scripts
 * sent to the game, activities started, download requests, log lines and dialogs. Each test starts
 * from the cleared statics and false consent flag that AppTest sets up.
 */
package org.cocos2dx.javascript;

import android.app.AlertDialog;
import android.app.DownloadManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Environment;
import android.view.KeyEvent;

import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.cocos2dx.javascript.tools.BootReceiver;
import org.cocos2dx.javascript.wxapi.WXEntryActivity;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.io.FileOutputStream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * An app installed during a video, WeChat login, update download, analytics reports,
 * the game's user id, back key.
 */
public class BridgeTest extends AppTest {
    /**
     * Reward video from KS, then a package install while it plays: the game gets tiao("1"), and
     * OpenApp launches that package and reports a click key.
     */
    @Test
    public void anAppInstalledDuringTheVideoIsReportedAndOpens() {
        // Called directly so the ad SDKs are initialized without the consent flow.
        MyApplication.initSDK();
        launch();
        // Only KS has weight, so the key reported later names KS.
        AppActivity.initServerPercentage("0", "0", "100", "0");
        idle();
        AppActivity.showAD("k", 0);
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:com.example.game"));
        // Delivers the install broadcast to each receiver registered at run time for that action,
        // as the system would.
        for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof BootReceiver && w.intentFilter.hasAction(added.getAction())) {
                w.broadcastReceiver.onReceive(activity, added); // as Android delivers it
            }
        }
        idle();
        assertTrue(scripts().contains("cc.xiaobai.cjhbjb.tiao(\"1\");"));

        // Registers a launcher activity for the installed package so OpenApp has something to
        // resolve.
        ComponentName main = new ComponentName("com.example.game", "com.example.game.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(main);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(main, launcher);
        AppActivity.OpenApp();
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
        // The last script is the click report, whose key starts with 2, then the showAD key k and
        // the platform KS.
        assertTrue(scripts().get(scripts().size() - 1).startsWith("UserWatckClickDown(\"2k|KS|"));
    }

    /**
     * OpenApp must start nothing when no package has been recorded.
     */
    @Test
    public void openingAnAppThatIsNotInstalledStartsNothing() {
        launch();
        AppActivity.OpenApp(); // no app was installed during a video: the package name is empty
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Login code to the game: WXCallBack carries the code, the channel, Umeng and the game id;
     * with CHANNEL_SOURCE empty the channel comes from nrdzzoaid.json, and a cancelled response
     * sends nothing.
     */
    @Test
    public void weChatCodeGoesToTheGameWithTheChannel() throws Exception {
        // Mounted storage lets the test write the channel file later.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        launch();
        AppActivity.WXLoad(); // no WeChat app here: the SDK refuses to send
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        // WXEntryActivity finishes itself during setup.
        assertTrue(entry.isFinishing());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "c1";
        Constants.CHANNEL_SOURCE = "ch1";
        Constants.GAMEID_SOURCE = "g1";
        entry.onResp(resp);
        assertEquals("WXCallBack(\"c1\",\"ch1\",\"Umeng\",\"g1\");", scripts().get(scripts().size() - 1));

        // Supplies the channel that is read once CHANNEL_SOURCE is cleared below.
        FileOutputStream saved = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), "nrdzzoaid.json"));
        saved.write("ch2".getBytes());
        saved.close();
        Constants.CHANNEL_SOURCE = "";
        resp.code = "c2";
        entry.onResp(resp);
        assertEquals("WXCallBack(\"c2\",\"ch2\",\"Umeng\",\"g1\");", scripts().get(scripts().size() - 1));

        resp.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        int before = scripts().size();
        entry.onResp(resp);
        // A cancelled response adds no script.
        assertEquals(before, scripts().size());
    }

    /**
     * Malformed JSON, missing its closing brace, queues nothing; the well-formed call queues one
     * request carrying the title, URL, APK MIME type, completion notification and Downloads
     * destination.
     */
    @Test
    public void updateIsQueuedWithTheDownloadManager() {
        launch();
        AppActivity.openDownload("{\"app_name\":\"Game\",\"package_name\":\"com.example.game\",\"url\":\"https://example.com/g.apk\"");
        ShadowDownloadManager downloads = shadowOf((DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE));
        assertEquals(0, downloads.getRequestCount()); // bad JSON
        AppActivity.openDownload("{\"app_name\":\"Game\",\"package_name\":\"com.example.game\",\"url\":\"https://example.com/g.apk\"}");
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = downloads.getRequest(0);
        assertEquals("Game", shadowOf(request).getTitle());
        assertEquals("https://example.com/g.apk", shadowOf(request).getUri().toString());
        assertEquals("application/vnd.android.package-archive", shadowOf(request).getMimeType());
        assertEquals(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED, shadowOf(request).getNotificationVisibility());
        assertTrue(shadowOf(request).getDestination().getPath().endsWith("/Download/com.example.game.apk"));
    }

    /**
     * The purchase reaches the AppLog tag, and the game user id set here appears in four GameLog
     * lines, each with one of three prefixes followed by u5 and a pipe.
     */
    @Test
    public void reportsAndUserIdReachTheirServices() {
        MyApplication.initSDK();
        launch();
        AppActivity.cruxBehavior(1);
        AppActivity.ReportPurchase(6);
        assertTrue(ShadowLog.getLogsForTag("AppLog").get(ShadowLog.getLogsForTag("AppLog").size() - 1).msg.startsWith("purchase"));
        AppActivity.SetUserGameID("u5");
        AppActivity.initServerPercentage("1", "1", "1", "1");
        int users = 0;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("GameLog")) {
            users += item.msg.matches(".*(userID = |UserID = |请求媒体信息)u5\\|.*") ? 1 : 0;
        }
        assertEquals(4, users);
    }

    /**
     * The back key opens a dialog: the negative button keeps the activity, and the positive one
     * finishes it.
     */
    @Test
    public void backKeyAsksBeforeLeaving() {
        launch();
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs work posted by the click before checking.
        idle();
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(activity.isFinishing());
    }
}
