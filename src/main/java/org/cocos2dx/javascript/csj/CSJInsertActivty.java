/*
 * Loads a CSJ full-screen video with code ID CSJ_ID_QP and shows it as soon as the SDK reports it
 * cached, forwarding click and close to AppActivity. creator must be called first, since
 * loadQuanPingAd uses the TTAdNative it creates.
 */
package org.cocos2dx.javascript.csj;

import android.app.Activity;
import android.util.Log;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Constants;

/**
 * 穿山甲 全屏视频
 */
public class CSJInsertActivty {
    private static final String TAG = "CSJInsertActivty";

    private static TTAdNative mTTAdNativePublic;
    private static TTFullScreenVideoAd mTTad_QuanPing;

    public static Activity mActivity;

    public static void creator(Activity activity) {
        mActivity = activity;
        mTTAdNativePublic = TTAdManagerHolder.get().createAdNative(mActivity);
    }

    /**
     * idx does not affect the request; it is captured and handed back through VideoClose2 when the
     * ad closes.
     */
    public static void loadQuanPingAd(final int idx) {
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.CSJ_ID_QP)
                .build();
        mTTAdNativePublic.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                // A failed load only logs, so the game receives no close callback for this idx.
                Log.e(TAG, "全屏加载失败: " + code + ", " + message);
            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                mTTad_QuanPing = ad;
                mTTad_QuanPing.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                        Log.d(TAG, "全屏展示");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        AppActivity.ClickOnThevideo();
                    }

                    @Override
                    public void onAdClose() {
                        AppActivity.VideoClose2(idx);
                    }

                    @Override
                    public void onVideoComplete() {
                        Log.d(TAG, "全屏播放完成");
                    }
                });
            }

            // Shows on the activity given to creator, using whatever mTTad_QuanPing holds when
            // this callback fires; each load replaces that field.
            @Override
            public void onFullScreenVideoCached() {
                // 缓存完成后展示
                mTTad_QuanPing.showFullScreenVideoAd(mActivity);
            }
        });
    }
}
