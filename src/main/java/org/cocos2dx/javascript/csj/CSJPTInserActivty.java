/*
 * Loads one template interstitial for the fixed code Constants.CSJ_ID_CP and shows it as soon as
 * it renders. creator must run first to store the Activity and create the ad native. loadInter
 * then requests one ad at 400 by 400, binds its listeners and starts rendering, and
 * onRenderSuccess displays it. Shows and clicks are reported to AppActivity, and a click counter
 * is reset on each load.
 */
package org.cocos2dx.javascript.csj;

import android.app.Activity;
import android.view.View;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;

public class CSJPTInserActivty {

    private static final String TAG = "CSJPTInserActivty";

    private static TTAdNative mTTAdNativePublic;
    private static TTNativeExpressAd mTTad_Inter;

    public static Activity mActivity;
    /**
     * Counts clicks since the last loadInter; on the eleventh click the listener finishes
     * mActivity.
     */
    private  static  int dian = 0;

    /**
     * Unlike the rewarded class, this recreates the ad native on every call, even for the same
     * Activity.
     */
    public static  void creator(Activity activity){
            mActivity = activity;
            mTTAdNativePublic = TTAdManagerHolder.get().createAdNative(mActivity);

            /**
             * 模版插屏广告
             *
             * onNativeExpressAdLoad : 广告加载成功
             * onError ： 广告加载失败
             */
    }
    public static void loadInter(){
        // Resetting here makes the click limit apply to each loaded ad separately.
        dian = 0;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.CSJ_ID_CP)
                .setAdCount(1)
                .setExpressViewAcceptedSize(400,400)
                .build();

        mTTAdNativePublic.loadInteractionExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            // Load errors are ignored, so mTTad_Inter keeps any earlier ad.
            @Override
            public void onError(int code, String message) {

            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result also leaves the earlier ad in place.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                // 渲染广告
                mTTad_Inter = ads.get(0);
                // Listeners are bound before render, so onRenderSuccess is in place when rendering
                // finishes and can show the ad.
                bindAdListenerInter(mTTad_Inter);
                mTTad_Inter.render();
            }
        });

    }

    private static void bindAdListenerInter(TTNativeExpressAd Ttad_Inter){
        Ttad_Inter.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
            @Override
            public void onAdDismiss() {

            }
            @Override
            public void onAdClicked(View view, int type) {
                // Example: after ten clicks dian is 10; the eleventh click makes it 11, finishes
                // mActivity, and still reports the click with cpClickDown(3).
                dian ++;
                if(dian >= 11){
                    mActivity.finish();
                }
                AppActivity.cpClickDown(3);

            }

            @Override
            public void onAdShow(View view, int type) {

                // A show is reported with 1, while a click is reported with 3.
                AppActivity.cpClickDown(1);

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

            }

            // Shows whatever ad mTTad_Inter holds at that moment, which is the most recently
            // loaded one.
            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // 渲染成功后展示广告
                mTTad_Inter.showInteractionExpressAd(mActivity);

            }
        });
        // 如果是下载类广告，可以监听下载状态
        if (Ttad_Inter.getInteractionType() != 4) {
            return;
        }
        // The download callbacks are all empty, so download state is not reported anywhere.
        Ttad_Inter.setDownloadListener(new TTAppDownloadListener() {

            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }
        });
    }
    /**
     * Shows the last loaded ad again; mTTad_Inter is null until a load has delivered an ad, so a
     * successful load must come first.
     */
    public static void show(){
        mTTad_Inter.showInteractionExpressAd(mActivity);

    }

}
