/*
 * Starts the CSJ SDK with CSJ_ID_APP and hands out its TTAdManager, from which the CSJ classes
 * create their TTAdNative; MyApplication.initSDK calls init.
 */
package org.cocos2dx.javascript.csj;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import org.cocos2dx.javascript.Constants;

/**
 * 穿山甲 SDK 初始化与 TTAdManager 获取
 */
public class TTAdManagerHolder {
    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }

    public static void init(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId(Constants.CSJ_ID_APP).build());
    }
}
