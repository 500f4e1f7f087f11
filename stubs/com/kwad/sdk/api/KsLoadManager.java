// Stand-in for the KS ad SDK's loader (not served): a load answers on the main Looper with one
// plain ad for the position id, or onError for a position id of 0 or before KsAdSDK.init.
package com.kwad.sdk.api;

import java.util.Collections;
import java.util.List;

import standin.AdScreen;

public class KsLoadManager {
    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> adList);
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        if (KsAdSDK.appId == null || scene.posId <= 0) {
            final boolean init = KsAdSDK.appId != null;
            AdScreen.post(() -> listener.onError(init ? 2 : 1, init ? "no position id" : "sdk not init"));
            return;
        }
        final KsRewardVideoAd ad = new KsRewardVideoAd(scene);
        AdScreen.post(() -> {
            listener.onRequestResult(1);
            listener.onRewardVideoAdLoad(Collections.singletonList(ad));
        });
    }
}
