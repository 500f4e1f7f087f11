// Stand-in for the GDT (Tencent) ad SDK's entry point (not served): loads are refused before init.
package com.qq.e.comm.managers;

import android.content.Context;

public class GDTAdSdk {
    private static String appId;

    public static void init(Context context, String appId) {
        GDTAdSdk.appId = appId;
    }

    public static boolean isInit() {
        return appId != null;
    }
}
