// Stand-in for the GroMore ad SDK's entry point (not served): loads are refused before initialize.
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    private static String appId;

    public static void initialize(Context context, GMAdConfig config) {
        appId = config.appId;
    }

    public static boolean configLoadSuccess() {
        return appId != null;
    }
}
