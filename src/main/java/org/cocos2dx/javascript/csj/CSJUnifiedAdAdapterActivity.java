/*
 * Keeps one rendered CSJ feed ad ready and places it in the container on demand. creator stores
 * the activity and container and starts the first load, and a successful render stores the view in
 * mExpressView. play either moves that view into the container or, when none exists yet, sets
 * playOnRender and loads again so the next successful render shows it.
 */
package org.cocos2dx.javascript.csj;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

import org.cocos2dx.javascript.Constants;

/**
 * 穿山甲 信息流, 渲染好的广告放进下方容器
 */
public class CSJUnifiedAdAdapterActivity {
    private static final String TAG = "CSJUnifiedAdAdapter";

    private static TTAdNative mTTAdNativePublic;
    private static TTNativeExpressAd mTTad_XinXiLiu;
    /**
     * Never reset in this class, so later play calls show the same view again.
     */
    private static View mExpressView; // 渲染好的信息流
    private static FrameLayout mExpressContainer;
    private static boolean playOnRender = false; // 游戏要播放时还没有渲染好的广告, 渲染后播放

    public static Activity mActivity;

    public static void creator(Activity activity, FrameLayout container) {
        mActivity = activity;
        mExpressContainer = container;
        mTTAdNativePublic = TTAdManagerHolder.get().createAdNative(mActivity);
        loadExpressAd();
    }

    public static void loadExpressAd() {
        // Requests a single ad with an accepted express size of 350 by 250.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Constants.CSJ_ID_XXL)
                .setAdCount(1)
                .setExpressViewAcceptedSize(350, 250)
                .build();
        mTTAdNativePublic.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                Log.e(TAG, "信息流加载失败: " + code + ", " + message);
                // A failed load drops the pending play; the game must call play again.
                playOnRender = false;
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result leaves playOnRender set, so a later successful render still
                // shows the ad.
                if (ads == null || ads.size() == 0) {
                    return;
                }
                mTTad_XinXiLiu = ads.get(0);
                mTTad_XinXiLiu.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
                    @Override
                    public void onAdDismiss() {
                    }

                    @Override
                    public void onAdClicked(View view, int type) {
                        Log.d(TAG, "信息流被点击");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        Log.d(TAG, "信息流展示");
                    }

                    @Override
                    public void onRenderFail(View view, String msg, int code) {
                        Log.e(TAG, "信息流渲染失败: " + code + ", " + msg);
                    }

                    @Override
                    public void onRenderSuccess(View view, float width, float height) {
                        // 渲染成功后保存, 等游戏调用 play; 游戏已在等则直接播放
                        mExpressView = view;
                        // Cleared before calling play, which now finds mExpressView set and shows
                        // it.
                        if (playOnRender) {
                            playOnRender = false;
                            play();
                        }
                    }
                });
                mTTad_XinXiLiu.render();
            }
        });
    }

    public static void play() {
        // No rendered view yet: each call starts another load, so two quick calls start two
        // requests.
        if (mExpressView == null) {
            playOnRender = true;
            loadExpressAd();
            return;
        }
        // A View can have only one parent, and addView throws IllegalStateException otherwise, so
        // the view is detached first.
        if (mExpressView.getParent() != null) {
            ((ViewGroup) mExpressView.getParent()).removeView(mExpressView);
        }
        // Clears whatever the container showed before.
        mExpressContainer.removeAllViews();
        mExpressContainer.addView(mExpressView);
    }
}
