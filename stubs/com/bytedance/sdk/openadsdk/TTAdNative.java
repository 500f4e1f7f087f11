// Stand-in for the CSJ ad SDK's loader (not served): a load answers on the main Looper with one
// plain ad for the slot's code id, or with onError for an empty code id or before TTAdSdk.init.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import standin.AdScreen;

public class TTAdNative {
    private final Activity activity;

    TTAdNative(Activity activity) {
        this.activity = activity;
    }

    public interface CommonListener {
        void onError(int code, String message);
    }

    public interface RewardVideoAdListener extends CommonListener {
        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface NativeExpressAdListener extends CommonListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface FullScreenVideoAdListener extends CommonListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();
    }

    private static boolean refused(AdSlot slot, CommonListener listener) {
        final String error = TTAdSdk.appId == null ? "sdk not init" : TextUtils.isEmpty(slot.codeId) ? "empty code id" : null;
        if (error != null) {
            AdScreen.post(() -> listener.onError(TTAdSdk.appId == null ? 1 : 2, error));
        }
        return error != null;
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        if (refused(slot, listener)) {
            return;
        }
        final TTRewardVideoAd ad = new TTRewardVideoAd(slot);
        AdScreen.post(() -> {
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    private void loadExpress(AdSlot slot, NativeExpressAdListener listener, int color) {
        if (refused(slot, listener)) {
            return;
        }
        final List<TTNativeExpressAd> ads = new ArrayList<>();
        // The stub builds exactly adCount ads without any server; the real SDK may return fewer
        // than requested.
        for (int i = 0; i < slot.adCount; i++) {
            ads.add(new TTNativeExpressAd(activity, slot, color));
        }
        AdScreen.post(() -> listener.onNativeExpressAdLoad(Collections.unmodifiableList(ads)));
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, 0xFFE91E63);
    }

    public void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpress(slot, listener, 0xFF4CAF50);
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        if (refused(slot, listener)) {
            return;
        }
        final TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
        AdScreen.post(() -> {
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
        });
    }
}
