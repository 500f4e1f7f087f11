/*
 * Checks rewarded video over the CSJ, GM, KS and YLH networks. initServerPercentage gives each
 * network a share, and each network that loads reports UserTakeAdvTongji with the key and 1, or 2
 * on a failed load. showAD then plays from a loaded network. The tests read the recorded scripts
 * to see which network played, the order of the close, token and answer scripts, and the answer
 * sent to the game. The helpers build a share array, apply it and idle, build a network's key, and
 * count plays per network.
 */
package org.cocos2dx.javascript;

import android.view.View;

import org.junit.Before;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/**
 * Rewarded video from the game's showAD, over the four networks, and the rules of VideoLoading.
 */
public class RewardVideoTest extends AppTest {
    /**
     * The order matches initServerPercentage's four arguments and the id rows in key, so one index
     * n names the same network in every helper.
     */
    private static final String[] NAME = {"CSJ", "GM", "KS", "YLH"};

    @Before
    public void consented() {
        MyApplication.initSDK();
        launch();
    }

    /**
     * Example: shares(2, "100") gives {"0", "0", "100", "0"}, so only KS has a share.
     */
    private static String[] shares(int network, String share) {
        String[] shares = {"0", "0", "0", "0"};
        shares[network] = share;
        return shares;
    }

    /**
     * Idles after setting the shares so that the loads they start have answered before the test
     * goes on.
     */
    private static void split(String... shares) {
        AppActivity.initServerPercentage(shares[0], shares[1], shares[2], shares[3]);
        idle();
    }

    /**
     * Example for n = 0: "CSJ|" + CSJ_ID_APP + "|" + CSJ_ID_JILI. The load and play scripts use
     * this form to name a network.
     */
    private static String key(int network) {
        String[][] ids = {{Constants.CSJ_ID_APP, Constants.CSJ_ID_JILI}, {Constants.GROMORE_ID_APP, Constants.GROMORE_ID_JILI},
                {Constants.KS_ID_APP, Constants.KS_ID_JILI}, {Constants.GDT_ID_APP, Constants.GDT_ID_JILI}};
        return NAME[network] + "|" + ids[network][0] + "|" + ids[network][1];
    }

    /** How many plays in the scripts went to each network. */
    private static int[] plays() {
        // A play is a script that starts with UserWatckClickDown("1 and holds |NAME|. The leading
        // 1 keeps click reports out of the count, because those start with 3.
        int[] plays = new int[4];
        for (String s : scripts()) {
            for (int n = 0; n < 4; n++) {
                if (s.startsWith("UserWatckClickDown(\"1") && s.contains("|" + NAME[n] + "|")) {
                    plays[n]++;
                }
            }
        }
        return plays;
    }

    @Test
    public void eachNetworkPlaysToItsCloseAndAnswersTheIndex() {
        // Even networks are played with index 8 and answered jin.tiao("0"); odd ones are played
        // with index 3 and answered qiandao.tiao("3").
        String[] answers = {"cc.xiaobai.jin.tiao(\"0\");", "cc.xiaobai.qiandao.tiao(\"3\");"};
        for (int n = 0; n < 4; n++) {
            split(shares(n, "100"));
            assertTrue(scripts().contains("UserTakeAdvTongji(\"" + key(n) + "|1\");"));
            int index = n % 2 == 0 ? 8 : 3;
            AppActivity.showAD("k" + n, index);
            idle();
            List<String> s = scripts();
            // Around the close, GetAliYunToken must come just before callBackCkick and the answer
            // just after it. For n = 1 that is callBackCkick("3") followed by qiandao.tiao("3").
            int close = s.lastIndexOf("callBackCkick(\"" + index + "\");");
            assertTrue(s.get(close - 1).startsWith("GetAliYunToken("));
            assertEquals(answers[n % 2], s.get(close + 1));
            assertTrue(scripts().contains("UserWatckClickDown(\"1k" + n + "|" + key(n) + "\");"));
        }
    }

    @Test
    public void aFailedLoadIsReportedAndTheWaitingPlayFails() throws Exception {
        // An empty YLH reward id makes its load fail, reported with |2. The finally block restores
        // the id because Constants is static and later tests read it.
        String id = Constants.GDT_ID_JILI;
        Constants.GDT_ID_JILI = "";
        try {
            split(shares(3, "100"));
            assertTrue(scripts().contains("UserTakeAdvTongji(\"" + key(3) + "|2\");"));
            AppActivity.showAD("k", 0);
            idle();
            // Right after idle the play must not have failed yet; waitFor then polls until the
            // failure answer appears.
            assertFalse(scripts().contains("cc.xiaobai.shuju.tiao(\"1\");"));
            assertTrue(waitFor("cc.xiaobai.shuju.tiao(\"1\");")); // the networks report a failure two seconds late
        } finally {
            Constants.GDT_ID_JILI = id;
        }
    }

    @Test
    public void aPlayWithNoNetworkLeftToLoadFailsAtOnce() {
        // None of these shares names a positive share, so no network loads. showAD must answer
        // shuju.tiao("1") without any idle.
        split("zz", "", "0", "-");
        AppActivity.showAD("f2", 3);
        assertTrue(scripts().contains("cc.xiaobai.shuju.tiao(\"1\");"));
    }

    @Test
    public void aPlayDuringACsjReloadDoesNotCrashAndTheReloadedAdPlays() {
        split(shares(0, "100"));
        // No idle follows this call, so the second CSJ load is still pending over the cached ad.
        // Both plays must run without throwing and produce the jin.tiao("0") answer.
        AppActivity.initServerPercentage("100", "0", "0", "0"); // a new load starts over the cached ad
        AppActivity.showAD("k", 8);
        idle();
        AppActivity.showAD("k", 8);
        idle();
        assertTrue(scripts().contains("cc.xiaobai.jin.tiao(\"0\");"));
    }

    @Test
    public void aRelaunchedActivityShowsEachNetworksVideo() {
        // All four networks load before the relaunch. Each network's video view must then appear
        // in the new activity's window right after showAD, before idle.
        split("25", "25", "25", "25");
        controller.pause().stop().destroy();
        launch();
        String[] ids = {Constants.CSJ_ID_JILI, Constants.GROMORE_ID_JILI, Constants.KS_ID_JILI, Constants.GDT_ID_JILI};
        for (int n = 0; n < 4; n++) {
            split(shares(n, "100"));
            AppActivity.showAD("k", 8);
            assertNotNull(NAME[n], activity.getWindow().getDecorView().findViewWithTag(ids[n]));
            idle();
        }
    }

    @Test
    public void aClickDuringTheVideoIsReportedAndTheEleventhFinishes() {
        split(shares(1, "100"));
        AppActivity.showAD("k", 1);
        View ad = activity.getWindow().getDecorView().findViewWithTag(Constants.GROMORE_ID_JILI);
        // The first click on the GM video is reported with prefix 3. Nine more leave the activity
        // running, and the eleventh click in all finishes it.
        ad.performClick();
        assertTrue(scripts().contains("UserWatckClickDown(\"3k|" + key(1) + "\");"));
        for (int i = 0; i < 9; i++) {
            ad.performClick();
        }
        assertFalse(activity.isFinishing());
        ad.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aPlayWaitsForThePendingLoad() {
        // There is no idle here, so the KS load is still pending when showAD runs. No play may be
        // counted until idle lets it answer; then exactly one play and cjhbjb.tiao("0") appear.
        AppActivity.initServerPercentage("0", "0", "100", "0");
        AppActivity.showAD("k", 0);
        assertEquals(0, plays()[2]);
        idle();
        assertEquals(1, plays()[2]);
        assertTrue(scripts().contains("cc.xiaobai.cjhbjb.tiao(\"0\");"));
    }

    @Test
    public void playsFollowTheSharesAndNeverGoWhereTheShareIsNone() {
        split(shares(3, "100"));
        split("0", "0", "100", "x"); // GDT stays loaded but has no share now
        for (int i = 0; i < 5; i++) {
            AppActivity.showAD("k", 0);
            idle();
        }
        // All five plays must go to KS even though GDT loaded earlier, because its share is now
        // "x".
        assertEquals(0, plays()[3]);
        assertEquals(5, plays()[2]);

        split("0", "50", "50", "0");
        for (int i = 0; i < 30; i++) {
            AppActivity.showAD("k", 0);
            idle();
        }
        int[] plays = plays();
        // The 35 plays are 5 earlier KS plays plus 30 new ones, all on GM or KS. plays[2] > 5
        // needs KS to win at least one of the 30, and plays[1] > 0 needs GM to win at least one.
        assertEquals(35, plays[1] + plays[2]);
        assertTrue(plays[1] > 0 && plays[2] > 5);
    }
}
