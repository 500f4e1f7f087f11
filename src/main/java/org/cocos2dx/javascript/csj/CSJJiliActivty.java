/*
 * Loads and shows a single rewarded video through the open ad SDK, keeping the ad and its ready
 * flag in static fields. onCreate must run first to create the ad native that loadJiLiAd uses.
 * Each load clears the previous ad, and its callbacks either store the cached ad and set
 * bLoadFinish, or clear both; in either case they report a status key to AppActivity. playJili
 * shows the ad only while bLoadFinish is set, and interaction listeners attached when the ad
 * arrives forward the bar click and the close to AppActivity.
 */
package org.cocos2dx.javascript.csj;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.umeng.analytics.MobclickAgent;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;

public class CSJJiliActivty {
    private static final String TAG = "CSJJiliActivty";

    /**
     * Created in onCreate; loadJiLiAd dereferences it, so it must not be called before onCreate.
     */
    private static TTAdNative mTTAdNativePublic;
    /**
     * Written by onRewardVideoAdLoad and onRewardVideoCached, and cleared at the start of every
     * load and on error.
     */
    private static TTRewardVideoAd mTTad_JiLiAd;

    /**
     * Code id of the latest load, read by the callbacks and by playJili; because it is shared, a
     * late callback from an older load reports with the newer id.
     */
    public static String codeId = "";
    /**
     * Public and writable from outside; inside this class only onRewardVideoCached sets it to
     * true.
     */
    public static boolean bLoadFinish = false;
    public static Activity mActivity;

    /**
     * The Activity of the latest call is kept, and the ad native is created again for a new one.
     */
    public static  void onCreate(Activity activity){
        if (mActivity != activity){
            mActivity = activity;
            mTTAdNativePublic = TTAdManagerHolder.get().createAdNative(mActivity);

        }
    }

    public static void loadJiLiAd(String codeid) {

        codeId = codeid;
        // The old ad and its ready flag are cleared first, so a pending or failed load leaves
        // nothing to show.
        bLoadFinish = false;
        mTTad_JiLiAd = null;
        // Example: with game id "u", app id "a" and code "c" the user ID sent with the request is
        // "u|a|c".
        String userId = Constants.USER_GAME_ID + "|"+Constants.CSJ_ID_APP+ "|" + codeId;
        Constants.GameLog("请求媒体信息"+userId);
        AdSlot adSlot = new AdSlot.Builder()
                .setUserID(userId)//设置用户ID（可选参数）
                .setCodeId(codeId)
                .build();
        //请求广告
        mTTAdNativePublic.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            // Both the ad and the flag are cleared, so playJili does nothing; AppActivity gets
            // status 2 in the key.
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "Callback --> onError: " + code + ", " + message);
                bLoadFinish = false;
                mTTad_JiLiAd = null;
                AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("CSJ",Constants.CSJ_ID_APP,codeId,2));

            }

            // Stores the ad passed in along with the flag, since the flag is what lets playJili
            // show mTTad_JiLiAd; AppActivity gets status 1 in the key.
            @Override
            public void onRewardVideoCached(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoCached");
                bLoadFinish = true;
                mTTad_JiLiAd = ad;
                //激励视频预加载完成的回调
                AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("CSJ",Constants.CSJ_ID_APP,codeId,1));

            }

            // Stores the ad and attaches its listeners but leaves bLoadFinish false, so the ad
            // cannot be shown until the cached callback arrives.
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                Log.e(TAG, "Callback --> onRewardVideoAdLoad"+ad.getMediaExtraInfo());

                mTTad_JiLiAd = ad;
                mTTad_JiLiAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    //激励视频广告被展示
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "Callback --> rewardVideoAd show");
                    }

                    //激励视频广告的下载条被点击
                    @Override
                    public void onAdVideoBarClick() {
                        Log.d(TAG, "Callback --> rewardVideoAd Click");
                        // Records the click as the "rewardvideo_click" analytics event against
                        // mActivity before telling AppActivity.
                        MobclickAgent.onEvent(mActivity,"rewardvideo_click");

                        AppActivity.setUserClickDownload();
                    }

                    //激励视频广告被关闭
                    @Override
                    public void onAdClose() {
                        Log.d(TAG, "Callback --> rewardVideoAd close");
                        // The close is the only interaction event passed back to the game;
                        // completion, errors, skips and the reward verification are only logged.
                        AppActivity.VideoClose();

                    }
                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "Callback --> rewardVideoAd complete");

                    }
                    @Override
                    public void onVideoError() {
                        Log.e(TAG, "Callback --> rewardVideoAd error");
                    }


                    //奖励验证回调
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg) {
                        String logString = "verify:" + rewardVerify + " amount:" + rewardAmount  + " name:" + rewardName + " errorCode:" + errorCode + " errorMsg:" + errorMsg;
                        Log.e(TAG, "激励视频广告获取激励 --> " + logString);

                    }

                    @Override
                    public void onSkippedVideo() {
                        Log.e(TAG, "Callback --> rewardVideoAd has onSkippedVideo");
                    }
                });
                // Download progress is only logged under the "DML" tag and not reported to the
                // game.
                mTTad_JiLiAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML","onDownloadActive==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML","onDownloadPaused===totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        Log.d("DML","onDownloadFailed==totalBytes="+totalBytes+",currBytes="+currBytes+",fileName="+fileName+",appName="+appName);
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        Log.d("DML","onDownloadFinished==totalBytes="+totalBytes+",fileName="+fileName+",appName="+appName);
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        Log.d("DML","onInstalled==,fileName="+fileName+",appName="+appName);
                    }
                });
            }

            // This no-argument overload is left empty; readiness is handled by the overload that
            // receives the ad.
            @Override
            public void onRewardVideoCached() {
            }
        });
    }

    /**
     * True from the cached callback until playJili runs or a new load starts.
     */
    public static  boolean Verification(){
        return bLoadFinish;
    }

    public static void playJili() {
        // bLoadFinish is true only while the cached mTTad_JiLiAd of the latest load is kept.
        if (bLoadFinish) {
            //活动为Activity的展示
            mTTad_JiLiAd.showRewardVideoAd(mActivity);
            // Current_Video_Key is rebuilt from its own previous value plus the platform tag, app
            // id and code id.
            Constants.Current_Video_Key =  Constants.VideoKeyPingJie(Constants.Current_Video_Key,"CSJ",Constants.CSJ_ID_APP,codeId);
            AppActivity.UserWatckClickDown(1);

        }
        // Clearing after the show makes each cached ad playable once; further calls do nothing
        // until the next load is cached.
        bLoadFinish = false;

    }

}
