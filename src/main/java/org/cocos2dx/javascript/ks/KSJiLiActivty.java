/*
 * Loads and shows a rewarded video through the KS ad SDK, with the same static calls as the other
 * wrapper: onCreate, loadJiLiAd, Verification and playJili. loadJiLiAd clears the previous ad and
 * flag and builds a scene for the numeric slot code. It attaches the user ID as reward callback
 * data, and when the load succeeds it keeps the first ad from the list. Results go to VideoLoading
 * with index 0 and to AppActivity.ReqGangGaoStatus with status 1 or 2. playJili attaches the
 * interaction listener, shows the ad on the stored Activity and clears bLoadFinish.
 */
package org.cocos2dx.javascript.ks;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.util.Log;

import com.kwad.sdk.api.KsAdSDK;
import com.kwad.sdk.api.KsLoadManager;
import com.kwad.sdk.api.KsNativeAd;
import com.kwad.sdk.api.KsRewardVideoAd;
import com.kwad.sdk.api.KsScene;
import com.kwad.sdk.api.KsVideoPlayConfig;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;
import org.cocos2dx.javascript.VideoLoading;

public class KSJiLiActivty {
    private static final String TAG = "KSRewardVideo";
    public static Activity activity = null;
    public static KsNativeAd ad = null;
    static String codeId = "";
    /**
     * True only after mRewardVideoAd was set from a non-empty list; loadJiLiAd clears both before
     * each request, so a true flag implies a non-null ad.
     */
    public static boolean bLoadFinish = false;
    private boolean mIsShowPortrait = true;

    private static KsRewardVideoAd mRewardVideoAd;

    /**
     * Passed to every scene; nothing in this class assigns it, so it keeps the int default of 0.
     */
    private static int screenOrientation;

    /**
     * Each call replaces the stored Activity.
     */
    public static void onCreate(Activity mActivity) {
        activity = mActivity;
        Log.i(TAG, "mRewardVideoAd 初始化");
    }

    public static void loadJiLiAd(String code) {
        codeId = code;
        // Clearing the flag and ad first makes Verification return false while the request is
        // pending, and a failed load leaves no earlier ad to play.
        bLoadFinish = false;
        mRewardVideoAd = null;
        // Long.valueOf throws NumberFormatException when code is not a decimal number, before any
        // request is made.
        KsScene.Builder builder = new KsScene.Builder(Long.valueOf(code))
                .screenOrientation(screenOrientation);
        Map<String, String> rewardCallbackExtraData = new HashMap<>();
        // Joins game user ID, app ID and slot code with '|', for example "u1|a2|c3", and sends it
        // under the key "thirdUserId".
        String userID = Constants.USER_GAME_ID + "|" + Constants.KS_ID_APP + "|" + codeId; //Build your own user ID
        Constants.GameLog("userID = " + userID);
        rewardCallbackExtraData.put("thirdUserId", userID);
        builder.rewardCallbackExtraData(rewardCallbackExtraData);
        KsAdSDK.getLoadManager().loadRewardVideoAd(builder.build(), new KsLoadManager.RewardVideoAdListener() {
            @Override
            public void onError(int code, String msg) {
                Constants.GameLog("激励视频广告请求结果返回 code = " + code + "  " + msg);
                // The failure reaches VideoLoading 2000 ms later on the Timer's thread, which
                // cancel then ends; the status report with 2 is sent at once.
                final Timer nTimer = new Timer();
                nTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        VideoLoading.loadFailure(0);
                        nTimer.cancel(); //即停止定时器
                    }
                }, 2000);//两秒后执行定时器
                AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("KS", Constants.KS_ID_APP, codeId, 2));
            }

            @Override
            public void onRequestResult(int i) {
                // Only logs the value it receives; readiness is decided in onRewardVideoAdLoad.
                Constants.GameLog("激励视频广告请求结果返回" + i);
            }

            @Override
            public void onRewardVideoAdLoad(@Nullable List<KsRewardVideoAd> adList) {
                // An empty or null list fails the waiting play, as an error does.
                if (adList == null || adList.size() <= 0) {
                    VideoLoading.loadFailure(0);
                    return;
                }
                // Only the first ad is kept; any others in the list are dropped.
                mRewardVideoAd = adList.get(0);
                bLoadFinish = true;
                VideoLoading.VideoloadSuccess(0);
                AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("KS", Constants.KS_ID_APP, codeId, 1));
            }
        });
    }

    private static void showRewardVideoAd() {
        // Returns without attaching the listener when the ad is missing or disabled; playJili
        // shows only an ad that Verification finds enabled.
        if (mRewardVideoAd == null || !mRewardVideoAd.isAdEnable()) {
            return;
        }
        // A new listener replaces any earlier one on each play. Only onAdClicked and onPageDismiss
        // reach the game; the other callbacks only log.
        mRewardVideoAd.setRewardAdInteractionListener(new KsRewardVideoAd.RewardAdInteractionListener() {
            @Override
            public void onAdClicked() {
                Constants.GameLog("激励视频广告点击");
                AppActivity.setUserClickDownload();
            }

            @Override
            public void onPageDismiss() {
                Constants.GameLog("激励视频广告关闭");
                // For the game, playback ends when the page is dismissed, reported with index 0.
                VideoLoading.playFinish(0);
            }

            @Override
            public void onVideoPlayError(int i, int i1) {
                Constants.GameLog("激励视频广告播放出错");
            }

            @Override
            public void onVideoPlayEnd() {
                Constants.GameLog("激励视频广告播放完成");
            }

            @Override
            public void onVideoSkipToEnd(long l) {
                Constants.GameLog("激励视频广告跳过播放完成");
            }

            @Override
            public void onVideoPlayStart() {
                Constants.GameLog("激励视频广告播放开始");
            }

            @Override
            public void onRewardVerify() {
                Constants.GameLog("激励视频广告获取激励");
            }

            @Override
            public void onRewardStepVerify(int taskType, int currentTaskStatus) {
                Constants.GameLog("激励视频广告分阶段获取激励，当前任务类型为：" + getTaskStatusStr(taskType) + "，当前完成任务类型为：" + getTaskStatusStr(currentTaskStatus));
            }
        });
    }

    public static void playJili() {
        if (Verification()) {
            // Playback is requested in portrait through showLandscape(false).
            KsVideoPlayConfig videoPlayConfig = new KsVideoPlayConfig.Builder()
                    .showLandscape(false)
                    .build();
            // The listener is attached before the ad is shown, so callbacks during playback reach
            // it.
            showRewardVideoAd();
            //activity为当前Activity,videoPlayConfig 为可配置的视频播放策略参数
            mRewardVideoAd.showRewardVideoAd(activity, videoPlayConfig);
            Constants.Current_Video_Key = Constants.VideoKeyPingJie(Constants.Current_Video_Key, "KS", Constants.KS_ID_APP, codeId);

            AppActivity.UserWatckClickDown(1);
        }
        // Cleared whether or not the ad was shown, so the next play needs a new successful load.
        bLoadFinish = false;
    }

    /**
     * The order inside the test matters: mRewardVideoAd stays null until a load succeeds, and
     * bLoadFinish stays false until then.
     */
    public static boolean Verification() {
        // A loaded ad that is no longer enabled is not ready, so the dispatcher loads a new one.
        if (bLoadFinish && mRewardVideoAd.isAdEnable()) {
            return true;
        }
        return false;
    }

    /**
     * Maps task codes 0, 1 and 2 to display text for the log; any other value gives an empty
     * string.
     */
    private static String getTaskStatusStr(int taskStatus) {
        String taskStatusDesc = "";
        switch (taskStatus) {
            case 0: // watch video
                taskStatusDesc = "观看视频";
                break;
            case 1: // landing page
                taskStatusDesc = "浏览落地页";
                break;
            case 2: // use app
                taskStatusDesc = "使用APP";
                break;
        }
        return taskStatusDesc;
    }
}
