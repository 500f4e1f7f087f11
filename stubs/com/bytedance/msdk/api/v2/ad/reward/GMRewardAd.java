// Stand-in for the GroMore ad SDK's rewarded video (not served): a load answers on the main Looper
// with one plain ad for the code id, or fails for an empty code id or before initialize; shown,
// it plays to its close.
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.GMAdEcpmInfo;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;
import com.bytedance.msdk.api.v2.slot.GMAdSlotRewardVideo;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import standin.AdScreen;

public class GMRewardAd {
    private final String adUnitId;
    private GMAdSlotRewardVideo slot;
    private GMRewardedAdListener listener;
    private boolean cached;
    private boolean shown;

    public GMRewardAd(Activity activity, String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void loadAd(GMAdSlotRewardVideo slot, GMRewardedAdLoadCallback callback) {
        this.slot = slot;
        if (!GMMediationAdSdk.configLoadSuccess() || TextUtils.isEmpty(adUnitId)) {
            final AdError error = GMMediationAdSdk.configLoadSuccess() ? new AdError(2, "empty code id") : new AdError(1, "sdk not init");
            AdScreen.post(() -> callback.onRewardVideoLoadFail(error));
            return;
        }
        AdScreen.post(() -> {
            callback.onRewardVideoAdLoad();
            cached = true;
            callback.onRewardVideoCached();
        });
    }

    public boolean isReady() {
        return cached && !shown;
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        this.listener = listener;
    }

    public void showRewardAd(Activity activity) {
        shown = true;
        final GMRewardedAdListener l = listener;
        final Map<String, Object> data = new HashMap<>();
        data.put("adnName", "gromore");
        data.put("transId", UUID.randomUUID().toString());
        data.put("userId", slot.getUserID());
        // Instead of a served video, the stub plays AdScreen's local screen, and its reward always
        // names "gromore" as the network. The real SDK names the network that filled the ad.
        AdScreen.play(activity, adUnitId, 0xFF009688, l::onRewardClick,
                l::onRewardedAdShow, l::onVideoComplete, () -> l.onRewardVerify(new RewardItem(data)), l::onRewardedAdClosed);
    }

    public List<GMAdEcpmInfo> getMultiBiddingEcpm() {
        return null;
    }

    public GMAdEcpmInfo getBestEcpm() {
        return cached ? new GMAdEcpmInfo(adUnitId) : null;
    }

    public List<GMAdEcpmInfo> getCacheList() {
        return isReady() ? Collections.singletonList(getBestEcpm()) : Collections.<GMAdEcpmInfo>emptyList();
    }

    public List<GMAdEcpmInfo> getAdLoadInfoList() {
        return getCacheList();
    }

    public int getAdNetworkPlatformId() {
        return getBestEcpm().getAdNetworkPlatformId();
    }

    public String getAdNetworkRitId() {
        return adUnitId;
    }

    public String getPreEcpm() {
        return getBestEcpm().getPreEcpm();
    }
}
