/*
 * Drives the CSJ feed, interstitial and full-screen ads through AppActivity's static entry points,
 * the ones the game calls. Each test then checks the ad views, looked up by tag, and the script
 * strings that scripts() has recorded. The setup runs initSDK and launches the activity before
 * every test. The main Looper is run with idle or runOneTask so that the loads and plays posted
 * there answer before each check.
 */
package org.cocos2dx.javascript;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Before;
import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Feed, interstitial, full-screen video (CSJ), and the ids the game sets for them.
 */
public class CsjAdTest extends AppTest {
    /**
     * Runs before each test, calling initSDK ahead of launch so that the activity starts after it.
     */
    @Before
    public void consented() {
        MyApplication.initSDK();
        launch();
    }

    /**
     * Searches the whole activity window, not one container, because the tests look ad views up by
     * their code id as tag. A null result means that ad is not on screen.
     */
    private View shown(String codeId) {
        return activity.getWindow().getDecorView().findViewWithTag(codeId);
    }

    @Test
    public void feedShowsInTheBottomContainerAndCloseBringsTheNext() {
        ViewGroup bottom = bottom();
        AppActivity.showAD2();
        assertEquals(1, bottom.getChildCount());
        View first = bottom.getChildAt(0);
        assertEquals(Constants.CSJ_ID_XXL, first.getTag());

        // close2 empties the container at once. The next feed only shows after idle has let the
        // posted reload answer. assertNotSame then proves that a new view came back rather than
        // the old one.
        AppActivity.close2();
        assertEquals(0, bottom.getChildCount());
        idle();
        AppActivity.showAD2();
        assertEquals(1, bottom.getChildCount());
        assertNotSame(first, bottom.getChildAt(0));
    }

    @Test
    public void theFirstFeedShowsOnceRenderedWhenNoneWasLoaded() throws Exception {
        // The feed id is empty only while newProcess and launch run, so the start's load is
        // refused. It is restored before showAD2, which must then load and show the feed after
        // idle, tagged with the restored id.
        String id = Constants.CSJ_ID_XXL;
        Constants.CSJ_ID_XXL = "";
        newProcess();
        launch(); // the start's feed load fails
        Constants.CSJ_ID_XXL = id;
        AppActivity.showAD2();
        idle();
        assertEquals(1, bottom().getChildCount());
        assertEquals(id, bottom().getChildAt(0).getTag());
    }

    @Test
    public void aRelaunchedActivityShowsTheFeedInItsOwnWindow() {
        // The first activity is destroyed before a second launch. showAD2 must therefore put the
        // feed into the new activity's bottom container, not a container held from the first.
        controller.pause().stop().destroy();
        launch();
        AppActivity.showAD2();
        assertEquals(Constants.CSJ_ID_XXL, bottom().getChildAt(0).getTag());
    }

    @Test
    public void interstitialShowsAndReportsItsClick() {
        // The show is reported with prefix 1 and a click with prefix 3, each followed by the key:
        // with key k1 the strings are "1k1" and "3k1".
        AppActivity.showAD3("k1");
        idle();
        assertTrue(scripts().contains("cpClickDown(\"1k1\");"));
        shown(Constants.CSJ_ID_CP).performClick();
        assertTrue(scripts().contains("cpClickDown(\"3k1\");"));
    }

    @Test
    public void fullScreenVideoClosesToItsIndex() {
        AppActivity.showAD4(0);
        idle();
        assertEquals("cc.xiaobai.Level.huidiao(\"11\");", scripts().get(scripts().size() - 1));
        // runOneTask runs only the posted load, so the ad is on screen but not yet closed. The
        // click can be checked before idle plays it to its close and grid.tiao("1") is recorded.
        AppActivity.showAD4(1);
        shadowOf(Looper.getMainLooper()).runOneTask(); // loaded and showing
        shown(Constants.CSJ_ID_QP).performClick();
        assertTrue(scripts().contains("ClickOnThevideo(\"1\");"));
        idle();
        assertEquals("cc.xiaobai.grid.tiao(\"1\");", scripts().get(scripts().size() - 1));
    }

    @Test
    public void gameSetsTheInterstitialAndFullScreenIds() {
        // cp sets the interstitial id and qpsp the full-screen id. The truncated JSON in the next
        // call must leave cp2 and qp2 in place.
        AppActivity.initOtherVideoPercentage("{\"cp\":\"cp2\",\"qpsp\":\"qp2\"}");
        AppActivity.initOtherVideoPercentage("{\"cp\":\"cp3\""); // bad JSON changes nothing
        AppActivity.showAD4(0);
        shadowOf(Looper.getMainLooper()).runOneTask();
        assertNotNull(shown("qp2"));
        AppActivity.showAD3("k");
        idle();
        assertNotNull(shown("cp2"));

        // An empty cp id must make showAD3 record no script and leave the activity running.
        AppActivity.initOtherVideoPercentage("{\"cp\":\"\",\"qpsp\":\"qp2\"}");
        int before = scripts().size();
        AppActivity.showAD3("k");
        idle();
        assertEquals(before, scripts().size()); // an empty id shows nothing
        assertFalse(activity.isFinishing());
    }
}
