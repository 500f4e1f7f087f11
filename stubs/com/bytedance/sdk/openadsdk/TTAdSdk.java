// Stand-in for the CSJ (Pangle) ad SDK's entry point (not served): loads are refused before init.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static final TTAdManager MANAGER = new TTAdManager();
    static String appId;

    public static void init(Context context, TTAdConfig config) {
        appId = config.appId;
    }

    public static TTAdManager getAdManager() {
        return MANAGER;
    }
}
