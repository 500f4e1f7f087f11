// Stand-in for the GDT ad SDK's rewarded video (not served): loadAD answers on the main Looper
// with one plain ad for the position id, or onError for an empty id or before GDTAdSdk.init;
// shown, it plays to its close. The plain ad downloads no app, so it has no APK info URL.
package com.qq.e.ads.rewardvideo;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;
import com.qq.e.comm.util.VideoAdValidity;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import standin.AdScreen;

public class RewardVideoAD {
    private final String posId;
    private final RewardVideoADListener listener;
    private ServerSideVerificationOptions options = new ServerSideVerificationOptions();
    private boolean loaded;
    private boolean shown;

    /**
     * volumeOn is ignored here, whereas the GDT SDK plays with sound when it is true.
     */
    public RewardVideoAD(Context context, String posId, RewardVideoADListener listener, boolean volumeOn) {
        this.posId = posId;
        this.listener = listener;
    }

    public void setServerSideVerificationOptions(ServerSideVerificationOptions options) {
        this.options = options;
    }

    public void loadAD() {
        if (!GDTAdSdk.isInit() || TextUtils.isEmpty(posId)) {
            final AdError error = GDTAdSdk.isInit() ? new AdError(2, "empty position id") : new AdError(1, "sdk not init");
            AdScreen.post(() -> listener.onError(error));
            return;
        }
        AdScreen.post(() -> {
            loaded = true;
            listener.onADLoad();
            listener.onVideoCached();
        });
    }

    public VideoAdValidity checkValidity() {
        return !loaded ? VideoAdValidity.NONE_CACHE : shown ? VideoAdValidity.SHOWED : VideoAdValidity.VALID;
    }

    public String getApkInfoUrl() {
        return null;
    }

    public void showAD(Activity activity) {
        shown = true;
        final Map<String, Object> reward = new HashMap<>();
        reward.put("transId", UUID.randomUUID().toString());
        reward.put("userId", options.userId);
        AdScreen.play(activity, posId, 0xFFFF9800, listener::onADClick,
                listener::onADShow, listener::onADExpose, listener::onVideoComplete, () -> listener.onReward(reward), listener::onADClose);
    }
}
