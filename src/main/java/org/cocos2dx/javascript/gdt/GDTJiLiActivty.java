/*
 * Wraps a rewarded-video SDK behind static methods: onCreate stores the Activity, loadJiLiAd
 * builds a RewardVideoAD with an inline listener and starts loading, Verification reports whether
 * a loaded ad is still valid, and playJili shows it. Load results flow back through the listener
 * to VideoLoading, always with index 1, and to AppActivity.ReqGangGaoStatus. The static fields
 * activity, codeId, mRewardVideoAD and bLoadFinish are shared by all these calls. So onCreate must
 * run before loadJiLiAd, and onADLoad must arrive before playJili shows anything.
 */
package org.cocos2dx.javascript.gdt;

import android.app.Activity;
import android.util.Log;

import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.ads.rewardvideo.ServerSideVerificationOptions;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;
import org.cocos2dx.javascript.VideoLoading;

/**
 * Instances also implement the listener with the same load, click and close handling as the inline
 * listener in loadJiLiAd, but their onError only logs and reports status 2, with no delayed
 * loadFailure.
 */
public class GDTJiLiActivty implements RewardVideoADListener {

    private static final String TAG = "GDTJiLiActivty";
    public static int PosIdCount = 0;
    static Activity activity;
    public static RewardVideoAD mRewardVideoAD;
    /**
     * Set true by onADLoad and cleared by every playJili, so each loaded ad is shown at most once.
     */
    private static boolean bLoadFinish;
    public static String codeId = "";
    private static String mPosId = "";
    private static String packName = "";

    public static void onCreate(Activity mActivity) {
        // The Activity of the latest call is kept, so the ad is built and shown on the live one.
        if (activity != mActivity) {
            activity = mActivity;
        }
    }

    /**
     * Replaces mRewardVideoAD with a new ad for code and starts its load. bLoadFinish is not reset
     * here, so it keeps the value the last playJili left, which is false after any play.
     */
    public static void loadJiLiAd(String code) {
        codeId = code;
        mRewardVideoAD = new RewardVideoAD(activity, codeId, new RewardVideoADListener() {
            public void onADLoad() {
                bLoadFinish = true;
                VideoLoading.VideoloadSuccess(1);
                AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("YLH", Constants.GDT_ID_APP, codeId, 1));
            }

            public void onVideoCached() {
            }

            public void onReward(Map<String, Object> map) {
                Log.i(TAG, "onReward " + map.get("transId"));
            }

            public void onADShow() {
            }

            public void onADExpose() {
            }

            public void onADClick() {
                AppActivity.sendylhRewardVideoClick();
                AppActivity.setUserClickDownload();
                Log.i(TAG, "广点通 onADClick");
            }

            public void onVideoComplete() {
            }

            public void onADClose() {
                Constants.GameLog("Callback --> rewardVideoAd close");
                VideoLoading.playFinish(1);
            }

            public void onError(AdError adError) {
                final String str = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
                Constants.GameLog("激励视频广告请求结果返回 msg = " + str);
                // The failure reaches VideoLoading 2000 ms later on the Timer's own thread; cancel
                // then ends that thread, which a Timer would otherwise keep alive.
                final Timer nTimer = new Timer();
                nTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        VideoLoading.loadFailure(1);
                        nTimer.cancel(); //即停止定时器
                    }
                }, 2000);//两秒后执行定时器
                // The status report is sent at once with 2, while a successful load sends 1.
                AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("YLH", Constants.GDT_ID_APP, codeId, 2));
            }
        }, false);
        // Joins game user ID, app ID and slot code with '|', for example "u1|a2|c3", and sets it
        // as server-side verification data before loadAD starts the request.
        String userID = Constants.USER_GAME_ID + "|" + Constants.GDT_ID_APP + "|" + codeId; //Build your own user ID
        Constants.GameLog("userID = " + userID);
        ServerSideVerificationOptions ssvOptions = new ServerSideVerificationOptions.Builder()
                .setUserId(userID)
                .build();
        mRewardVideoAD.setServerSideVerificationOptions(ssvOptions);
        mRewardVideoAD.loadAD();
    }

    public static void playJili() {
        // Shows only after a finished load; the flag is cleared either way, so a second call
        // without a new load does nothing.
        if (bLoadFinish) {
            mRewardVideoAD.showAD(activity);
            Log.i(TAG, "激励视频ApkInfoUrl" + mRewardVideoAD.getApkInfoUrl());
            if (mRewardVideoAD.getApkInfoUrl() != null && !mRewardVideoAD.getApkInfoUrl().isEmpty()) {
                // The APK info URL is split on '&'; the third segment, minus its first eight
                // characters, is stored in packName.
                String[] parts = mRewardVideoAD.getApkInfoUrl().split("&");
                packName = parts[2].substring(8);
            }
            // The new key is built by VideoKeyPingJie from the previous Current_Video_Key plus
            // "YLH", the app ID and this slot code.
            Constants.Current_Video_Key = Constants.VideoKeyPingJie(Constants.Current_Video_Key, "YLH", Constants.GDT_ID_APP, codeId);

            AppActivity.UserWatckClickDown(1);
        }
        bLoadFinish = false;
    }

    public static boolean Verification() {
        // Needs both a finished load and an SDK validity of VALID; bLoadFinish is tested first, so
        // the ad is only queried after onADLoad has fired.
        if (bLoadFinish && mRewardVideoAD.checkValidity().equals(VideoAdValidity.VALID)) {
            return true;
        }
        return false;
    }

    @Override
    public void onADLoad() {
        bLoadFinish = true;
        VideoLoading.VideoloadSuccess(1);
        AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("YLH", Constants.GDT_ID_APP, codeId, 1));
    }

    @Override
    public void onVideoCached() {
    }

    @Override
    public void onReward(Map<String, Object> map) {
        Log.i(TAG, "onReward " + map.get("transId"));
    }

    @Override
    public void onADShow() {
    }

    @Override
    public void onADExpose() {
    }

    @Override
    public void onADClick() {
        AppActivity.sendylhRewardVideoClick();
        AppActivity.setUserClickDownload();
        Log.i(TAG, "广点通 onADClick");
    }

    @Override
    public void onVideoComplete() {
    }

    @Override
    public void onADClose() {
        Constants.GameLog("Callback --> rewardVideoAd close");
        VideoLoading.playFinish(1);
    }

    @Override
    public void onError(AdError adError) {
        final String str = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
        Log.i(TAG, "onError, adError=" + str);
        AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("YLH", Constants.GDT_ID_APP, codeId, 2));
    }
}
