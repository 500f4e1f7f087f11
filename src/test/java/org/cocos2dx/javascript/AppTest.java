package org.cocos2dx.javascript;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.cocos2dx.javascript.GM.GroMoreActivty;
import org.cocos2dx.javascript.csj.CSJJiliActivty;
import org.cocos2dx.javascript.csj.CSJUnifiedAdAdapterActivity;
import org.cocos2dx.javascript.gdt.GDTJiLiActivty;
import org.cocos2dx.javascript.tools.Permission;
import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * Launches AppActivity as Android does, in a fresh process: the activities and views that the
 * project keeps in statics are dropped first. The game's side is read from the scripts that the
 * engine's bridge received.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected ActivityController<AppActivity> controller;
    protected AppActivity activity;

    @Before
    public void newProcess() throws Exception {
        // Clears the Activity and View statics left by earlier tests. Other statics, such as those
        // in Constants and the VideoLoading weights, carry over between tests.
        for (Class<?> c : new Class<?>[]{AppActivity.class, CSJJiliActivty.class, CSJUnifiedAdAdapterActivity.class, GroMoreActivty.class, GDTJiLiActivty.class}) {
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && (Activity.class.isAssignableFrom(f.getType()) || View.class.isAssignableFrom(f.getType()))) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        // Every test starts with the consent flag off.
        Field consent = Permission.class.getDeclaredField("bPermission");
        consent.setAccessible(true);
        consent.set(null, false);
        // Sends the captured log lines to stdout as well.
        ShadowLog.stream = System.out;
    }

    protected AppActivity launch() {
        // setup drives the activity through create, start and resume.
        controller = Robolectric.buildActivity(AppActivity.class).setup();
        activity = controller.get();
        // Runs the work posted to the main looper during startup.
        idle();
        return activity;
    }

    /** The bottom ad container, where the feed shows. */
    protected ViewGroup bottom() {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Depends on the layout order: the container is the first child of the third child of the
        // content view.
        return (ViewGroup) ((ViewGroup) content.getChildAt(2)).getChildAt(0);
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Waits up to five seconds for a script that comes from another thread. */
    protected static boolean waitFor(String script) throws InterruptedException {
        // 50 tries of 100 ms each, or five seconds.
        for (int i = 0; i < 50 && !scripts().contains(script); i++) {
            Thread.sleep(100);
        }
        return scripts().contains(script);
    }

    /** The scripts the game received, oldest first. */
    protected static List<String> scripts() {
        List<String> out = new ArrayList<>();
        // Each script the bridge hands to the engine is logged under its TAG, which is how this
        // reads them.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(Cocos2dxJavascriptJavaBridge.TAG)) {
            out.add(item.msg);
        }
        return out;
    }
}
