/*
 * Loads and shows one GroMore rewarded video at a time through static state shared by every
 * caller. onCreate must run first, because loadJiLiAd builds the ad with the stored Activity and
 * playJili shows it there. loadJiLiAd replaces the current ad and returns at once; the load
 * callback later either clears loadSuccess and reports the failure, or, once the video is cached,
 * sets loadSuccess and reports success. playJili shows the ad only while loadSuccess is set and
 * the ad reports ready, and it consumes the flag, so each load is shown at most once. The shared
 * listener then forwards clicks and the close to the game.
 */
package org.cocos2dx.javascript.GM;

import android.app.Activity;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.bytedance.msdk.api.v2.slot.GMAdOptionUtil;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;
import org.cocos2dx.javascript.VideoLoading;

/***
 * GroMore激励视频
 */
public class GroMoreActivty {
    private static final String TAG = "GroMoreActivty :";

    // 激励视频广告
    private static GMRewardAd mttRewardAd;
    /**
     * Set by onCreate and null until then, so loadJiLiAd and playJili both need onCreate to have
     * run.
     */
    static Activity activity;
    /**
     * Pid of the latest load, read by the load callbacks when they build the status key; since it
     * is shared, a late callback from an older load reports with the newer pid.
     */
    private static String mPid  = "";
    private static String codeId  = "";
    /**
     * Set only by onRewardVideoCached and cleared by a load failure or by playJili; loadJiLiAd
     * does not reset it, so a flag left over from an earlier load can still be true while a new ad
     * is loading.
     */
    private static boolean loadSuccess = false;

    /**
     * Only the Activity is kept; calling again with the same one changes nothing.
     */
    public static void onCreate(Activity gActivity) {
        if (activity != gActivity){
            activity = gActivity;
        }
    }
    /**
     * Starts an asynchronous load and returns before any callback runs; the ad object is replaced
     * on each call, so an earlier ad can no longer be shown through this class. Example: with game
     * id "u", app id "a" and code "c" the user ID is "u|a|c".
     */
    public static void loadJiLiAd(String Codeid, String pid) {

        // mPid still holds the previous call's pid here, because it is updated only on the next
        // line.
        Constants.GameLog(TAG + "Gmpid" + mPid);
        mPid = pid;
        codeId = Codeid;
        mttRewardAd = new GMRewardAd(activity, Codeid);
        String userID = Constants.USER_GAME_ID + "|" + Constants.GROMORE_ID_APP+"|"+codeId;

        /***
         *广告请求参数
         */
        GMAdSlotRewardVideo adSlot = new GMAdSlotRewardVideo.Builder()
                .setMuted(true) // 设置广告默认是否静音
                .setVolume(0.5f)
                .setGMAdSlotGDTOption(GMAdOptionUtil.getGMAdSlotGDTOption().build()) // GDT自定义配置
                .setGMAdSlotBaiduOption(GMAdOptionUtil.getGMAdSlotBaiduOption().build()) // 百度自定义配置
                .setUserID(userID)// 透传用户信息到激励广告回调中
                .setUseSurfaceView(true)
                .setOrientation(1)
                .build();

        Constants.GameLog(TAG + "UserID = "+userID);
        mttRewardAd.loadAd(adSlot, new GMRewardedAdLoadCallback() {

            @Override
            public void onRewardVideoLoadFail(AdError adError) {
                // The failure is reported twice: at once to AppActivity with status 2 in the key,
                // and to VideoLoading about 2000 ms later.
                loadSuccess = false;
              // 广告预加载的状态标记
                AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("GM",Constants.GROMORE_ID_APP,mPid,2));
                // The one-shot Timer runs its task on its own background thread, and cancel ends
                // that thread after the single run.
                final Timer nTimer = new Timer();
                nTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        VideoLoading.loadFailure(2);
                        nTimer.cancel();

                    }
                },2000);
            }

            // Only logs bidding and cache-pool data; loadSuccess stays unchanged here, so an ad
            // that is loaded but not yet cached cannot be played.
            @Override
            public void onRewardVideoAdLoad() {
                // 获取多阶+client相关信息
                List<GMAdEcpmInfo> multiInfoList = mttRewardAd.getMultiBiddingEcpm();
                if (multiInfoList != null) {
                    for (GMAdEcpmInfo info : multiInfoList) {
                        Constants.GameLog(TAG + "***多阶+client相关信息*** "
                                + "AdNetworkPlatformId" + info.getAdNetworkPlatformId() + "  AdNetworkRitId:"
                                + info.getAdNetworkRitId() + "  ReqBiddingType:" + info.getReqBiddingType()
                                + "  PreEcpm:" + info.getPreEcpm() + "  LevelTag:" + info.getLevelTag()
                                + "  ErrorMsg:" + info.getErrorMsg());
                    }
                }

                //获取实时填充/缓存池中价格最优的代码位信息
                GMAdEcpmInfo bestEcpm = mttRewardAd.getBestEcpm();
                if (bestEcpm != null) {
                    Constants.GameLog(TAG + "***实时填充/缓存池中价格最优的代码位信息*** "
                            + "AdNetworkPlatformId" + bestEcpm.getAdNetworkPlatformId() + "  AdNetworkRitId:"
                            + bestEcpm.getAdNetworkRitId() + "  ReqBiddingType:" + bestEcpm.getReqBiddingType()
                            + "  PreEcpm:" + bestEcpm.getPreEcpm() + "  LevelTag:" + bestEcpm.getLevelTag()
                            + "  ErrorMsg:" + bestEcpm.getErrorMsg());
                }

                //获取缓存池的全部信息
                List<GMAdEcpmInfo> infoList = mttRewardAd.getCacheList();
                if (infoList != null) {
                    for (GMAdEcpmInfo info : infoList) {
                        Constants.GameLog(TAG + "***缓存池的全部信息*** " + "AdNetworkPlatformId"
                                + info.getAdNetworkPlatformId() + "  AdNetworkRitId:" + info.getAdNetworkRitId()
                                + "  ReqBiddingType:" + info.getReqBiddingType() + "  PreEcpm:"
                                + info.getPreEcpm() + "  LevelTag:" + info.getLevelTag()
                                + "  ErrorMsg:" + info.getErrorMsg());
                    }
                }

                Constants.GameLog(TAG + "load RewardVideo ad success !"+ mttRewardAd.isReady());

                if (mttRewardAd != null) {
                    Constants.GameLog(TAG + "reward ad loadinfos: " + mttRewardAd.getAdLoadInfoList());
                }

            }

            @Override
            public void onRewardVideoCached() {

                // Only this callback makes the ad playable: it sets loadSuccess and reports to
                // VideoLoading with the same 2 used on failure, and to AppActivity with status 1
                // in the key.
                Constants.GameLog(TAG + "onRewardVideoCached...."+"缓存成功"+mttRewardAd.isReady());

                loadSuccess  = true;
                VideoLoading.VideoloadSuccess(2);

                Constants.GameLog(TAG + "激励视频素材缓存成功！");
                AppActivity.ReqGangGaoStatus(Constants.VideoKeyPingJieNew("GM",Constants.GROMORE_ID_APP,mPid,1));

                Constants.GameLog(TAG + "---------->！ "+ "GM加载成功" + "mPid" + mPid);

            }
        });
    }


    public static void playJili() {
        // All three checks are needed, since loadSuccess may remain from an earlier load while
        // mttRewardAd already holds a newer ad that is not yet ready.
        if (loadSuccess && mttRewardAd != null && mttRewardAd.isReady()) {
            // Cleared before showing, so a second call cannot show the same ad; a new load must
            // reach onRewardVideoCached first.
            loadSuccess =false;

            // The listener is attached at show time, so it reports events only for ads shown
            // through this method.
            mttRewardAd.setRewardAdListener(mTTRewardedAdListener);

            //活动为Activity的展示
            mttRewardAd.showRewardAd(activity);

            // Current_Video_Key is rebuilt from its own previous value plus the platform tag, app
            // id and code id.
            Constants.Current_Video_Key =  Constants.VideoKeyPingJie(Constants.Current_Video_Key,"GM",Constants.GROMORE_ID_APP,codeId);
            AppActivity.UserWatckClickDown(1);
            Constants.GameLog(TAG + "adNetworkPlatformId: "+mttRewardAd.getAdNetworkPlatformId()+ "   adNetworkRitId："+mttRewardAd.getAdNetworkRitId() + "   preEcpm: "+mttRewardAd.getPreEcpm());

        } else {
            Constants.GameLog(TAG + "loadSuccess="+loadSuccess+",mttRewardAd="+mttRewardAd+", mttRewardAd.isReady():"+(mttRewardAd != null &&mttRewardAd.isReady()));
            Constants.GameLog(TAG +"请先加载广告");
        }
    }

    /**
     * Shared by every ad shown here; only the click and close callbacks call into the game, and
     * the others only log.
     */
    private static GMRewardedAdListener mTTRewardedAdListener = new GMRewardedAdListener() {

        @Override
        public void onRewardedAdShow() {
            Constants.GameLog(TAG + "onRewardedAdShow");
        }

        @Override
        public void onRewardedAdShowFail(AdError error) {
            // The SDK may pass a null error, in which case 0 and an empty message are logged.
            int errCode = 0;
            String errMsg = "";
            if (error != null) {
                errCode = error.thirdSdkErrorCode;
                errMsg = error.thirdSdkErrorMessage;
            }
            Constants.GameLog(TAG + "激励onRewardedAdShowFail！ errCode: " +errCode+", errMsg: "+errMsg);
            Constants.GameLog(TAG + "onRewardedAdShowFail, errCode: " +errCode+", errMsg: "+errMsg);

        }


        @Override
        public void onRewardClick() {
            Constants.GameLog(TAG + "onRewardClick");
            Constants.GameLog(TAG + "激励onRewardClick！");
            AppActivity.sendylhRewardVideoClick();
            AppActivity.setUserClickDownload();
        }

        // The close is the only event passed to VideoLoading after a show; the reward verification
        // below does not notify the game.
        @Override
        public void onRewardedAdClosed() {
            Constants.GameLog(TAG+"GM关闭视频");
            VideoLoading.playFinish(2);
        }

        @Override
        public void onVideoComplete() {
            Constants.GameLog(TAG + "onVideoComplete");
            Constants.GameLog(TAG + "激励onVideoComplete！");
        }

        @Override
        public void onVideoError() {
            Constants.GameLog(TAG + "onVideoError");
            Constants.GameLog(TAG + "激励onVideoError！");

        }

        @Override
        public void onRewardVerify(RewardItem rewardItem) {
            //奖励信息验证回调
            Map rewardItemMap = rewardItem.getCustomData();
            if (rewardItemMap != null) {
                // Only the "gdt" adapter's transaction id is logged; any other adnName value falls
                // through without output.
                switch ((String)rewardItemMap.get("adnName")) {
                    case "gdt":
                        // 广点通广告平台
                        Constants.GameLog(TAG + "rewardItem gdt: " + rewardItemMap.get("transId"));
                        break;
                }
            }
            Constants.GameLog(TAG + "onRewardVerify");
            Constants.GameLog(TAG + "onRewardVerify！");
        }

        @Override
        public void onSkippedVideo() {

        }
    };

    /**
     * Returns the flag alone without calling isReady, so it can be true while playJili still
     * refuses to show.
     */
    public static  boolean Verification(){
        return loadSuccess;
    }



}
