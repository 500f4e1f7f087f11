// Stand-in for the CSJ ad SDK's rewarded video (not served): shown, it plays to its close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

import standin.AdScreen;

public class TTRewardVideoAd {
    private final AdSlot slot;
    private RewardAdInteractionListener listener;

    TTRewardVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName, int errorCode, String errorMsg);

        void onSkippedVideo();
    }

    public Map<String, Object> getMediaExtraInfo() {
        Map<String, Object> info = new HashMap<>();
        info.put("code_id", slot.codeId);
        info.put("user_id", slot.userId);
        return info;
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here; the SDK reports app downloads to it.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    /**
     * Always verifies the reward without a video or skip; the SDK plays one.
     */
    public void showRewardVideoAd(Activity activity) {
        final RewardAdInteractionListener l = listener;
        AdScreen.play(activity, slot.codeId, 0xFF2196F3, l::onAdVideoBarClick,
                l::onAdShow, l::onVideoComplete, () -> l.onRewardVerify(true, 1, slot.codeId, 0, ""), l::onAdClose);
    }
}
