// Stand-in for the CSJ ad SDK's manager (not served).
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;

public class TTAdManager {
    public TTAdNative createAdNative(Context context) {
        return new TTAdNative((Activity) context);
    }
}
