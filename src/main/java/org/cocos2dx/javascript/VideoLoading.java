/*
 * Chooses which of four reward-video platforms plays next, by weighted random choice over the
 * server-sent percentages, counting only platforms whose ad is already loaded.
 * initServerPercentage must run first: it sets the weights, calls each platform's onCreate and
 * preloads every platform with a positive weight. When nothing is ready, PlayJiLiVideo sets
 * waitPlay and reloads; VideoloadSuccess and loadFailure then use waitPlay to retry the choice or
 * report failure, and playFinish reloads after a close.
 */
package org.cocos2dx.javascript;

import android.app.Activity;

import org.cocos2dx.javascript.GM.GroMoreActivty;
import org.cocos2dx.javascript.csj.CSJJiliActivty;
import org.cocos2dx.javascript.gdt.GDTJiLiActivty;
import org.cocos2dx.javascript.ks.KSJiLiActivty;

import java.util.Random;

/**
 * 激励视频调度: 按服务端下发的比例在 穿山甲、GroMore、快手、广点通 之间选一个播放
 */
public class VideoLoading {
    // 平台下标, 与比例顺序一致
    private static final int CSJ = 0, GM = 1, KS = 2, GDT = 3;
    // 回调里的平台类型 (0 快手, 1 广点通, 2 GroMore) 对应的下标
    private static final int[] TYPE_TO_PLATFORM = {KS, GDT, GM};

    /**
     * Weights indexed by the platform constants; all zero until initServerPercentage, so
     * PlayJiLiVideo then finds nothing to load and reports VideoFailure(-1).
     */
    private static int[] percentage = new int[4];
    // 有一次播放在等广告加载
    private static boolean waitPlay = false;
    private static final Random random = new Random();

    /**
     * Arguments map in order to CSJ, GM, KS and GDT, and an unparsable value counts as 0. Example:
     * ("0", "0", "100", "0") loads only the KS ad.
     */
    public static void initServerPercentage(String cjas, String cjaj, String kssp, String oysp, Activity activity) {
        percentage = new int[]{toInt(cjas), toInt(cjaj), toInt(kssp), toInt(oysp)};
        Constants.GameLog("视频比例 穿山甲=" + percentage[CSJ] + " GroMore=" + percentage[GM] + " 快手=" + percentage[KS] + " 广点通=" + percentage[GDT]);
        CSJJiliActivty.onCreate(activity);
        GroMoreActivty.onCreate(activity);
        KSJiLiActivty.onCreate(activity);
        GDTJiLiActivty.onCreate(activity);
        for (int i = 0; i < percentage.length; i++) {
            if (percentage[i] > 0) {
                load(i);
            }
        }
    }

    /**
     * Sums the weights of ready platforms and draws r in [0, total). Example: weights 30, 0, 70, 0
     * with CSJ and KS ready give total 100; r = 45 skips CSJ (45 >= 30, so r becomes 15) and plays
     * KS (15 < 70).
     */
    public static void PlayJiLiVideo() {
        int total = 0;
        for (int i = 0; i < percentage.length; i++) {
            if (ready(i)) {
                total += percentage[i];
            }
        }
        if (total == 0) {
            // 没有加载好的广告: 等待, 并重新加载; 没有可加载的平台则直接失败
            Constants.GameLog("没有加载好的激励视频, 等待加载");
            waitPlay = true;
            boolean loading = false;
            for (int i = 0; i < percentage.length; i++) {
                // Reloads every weighted platform that is not ready; if none has a positive
                // weight, the wait is dropped and the game gets VideoFailure(-1) at once.
                if (percentage[i] > 0 && !ready(i)) {
                    load(i);
                    loading = true;
                }
            }
            if (!loading) {
                waitPlay = false;
                AppActivity.VideoFailure(-1);
            }
            return;
        }
        // Cleared before playing so a later load success does not start a second video.
        waitPlay = false;
        int r = random.nextInt(total);
        for (int i = 0; i < percentage.length; i++) {
            if (!ready(i)) {
                continue;
            }
            if (r < percentage[i]) {
                play(i);
                return;
            }
            r -= percentage[i];
        }
    }

    /**
     * Acts only while a play is waiting, and then reruns the whole choice over all ready
     * platforms; type is used only in the log.
     */
    public static void VideoloadSuccess(int type) {
        if (waitPlay) {
            Constants.GameLog("激励视频加载完成, 播放等待中的视频 type = " + type);
            PlayJiLiVideo();
        }
    }

    public static void loadFailure(int type) {
        // The first failure reported while waiting ends the wait, even if other platforms are
        // still loading.
        if (waitPlay) {
            waitPlay = false;
            AppActivity.VideoFailure(type);
        }
    }

    /**
     * Maps type through TYPE_TO_PLATFORM (0 KS, 1 GDT, 2 GM) and reloads that platform after
     * telling the game the video closed.
     */
    public static void playFinish(int type) {
        AppActivity.VideoClose();
        load(TYPE_TO_PLATFORM[type]);
    }

    private static int toInt(String s) {
        try {
            // Trims first, so " 50 " gives 50; null or non-numeric input gives 0.
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException | NullPointerException e) {
            return 0;
        }
    }

    private static boolean ready(int platform) {
        switch (platform) {
            case CSJ:
                return CSJJiliActivty.Verification();
            case GM:
                return GroMoreActivty.Verification();
            case KS:
                return KSJiLiActivty.Verification();
            // Any index other than 0, 1 or 2 is treated as GDT, here and in load and play.
            default:
                return GDTJiLiActivty.Verification();
        }
    }

    private static void load(int platform) {
        switch (platform) {
            case CSJ:
                CSJJiliActivty.loadJiLiAd(Constants.CSJ_ID_JILI);
                break;
            case GM:
                GroMoreActivty.loadJiLiAd(Constants.GROMORE_ID_JILI, Constants.GROMORE_ID_JILI);
                break;
            case KS:
                KSJiLiActivty.loadJiLiAd(Constants.KS_ID_JILI);
                break;
            default:
                GDTJiLiActivty.loadJiLiAd(Constants.GDT_ID_JILI);
                break;
        }
    }

    private static void play(int platform) {
        Constants.GameLog("播放激励视频 平台 = " + platform);
        switch (platform) {
            case CSJ:
                CSJJiliActivty.playJili();
                // 穿山甲关闭时不回调这里, 播放后立即重新加载
                CSJJiliActivty.loadJiLiAd(Constants.CSJ_ID_JILI);
                break;
            case GM:
                GroMoreActivty.playJili();
                break;
            case KS:
                KSJiLiActivty.playJili();
                break;
            default:
                GDTJiLiActivty.playJili();
                break;
        }
    }
}
