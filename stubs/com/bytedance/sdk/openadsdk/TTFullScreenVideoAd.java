// Stand-in for the CSJ ad SDK's full-screen video (not served): shown, it plays to its close.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

import standin.AdScreen;

public class TTFullScreenVideoAd {
    private final AdSlot slot;
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd(AdSlot slot) {
        this.slot = slot;
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Runs every callback at once with no video; the SDK's ad plays one first.
     */
    public void showFullScreenVideoAd(Activity activity) {
        final FullScreenVideoAdInteractionListener l = listener;
        AdScreen.play(activity, slot.codeId, 0xFF3F51B5, l::onAdVideoBarClick, l::onAdShow, l::onVideoComplete, l::onAdClose);
    }
}
