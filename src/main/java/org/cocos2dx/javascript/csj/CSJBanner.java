/*
 * Only stores the activity and container and creates a TTAdNative from the CSJ manager; nothing in
 * this class loads or shows an ad.
 */
package org.cocos2dx.javascript.csj;

import android.app.Activity;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;

/**
 * 穿山甲 banner, 只做初始化
 */
public class CSJBanner {
    private static TTAdNative mTTAdNativePublic;
    private static FrameLayout mExpressContainer;

    public static Activity mActivity;

    public static void creator(Activity activity, FrameLayout container) {
        mActivity = activity;
        mExpressContainer = container;
        mTTAdNativePublic = TTAdManagerHolder.get().createAdNative(mActivity);
    }
}
