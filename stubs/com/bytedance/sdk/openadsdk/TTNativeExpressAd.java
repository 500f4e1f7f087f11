// Stand-in for the CSJ ad SDK's express ad (not served): render() gives a plain solid-colour view
// of the size the slot asked, in dp; shown as an interstitial it stays over the activity.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import standin.AdScreen;

public class TTNativeExpressAd {
    private final Activity activity;
    private final AdSlot slot;
    private final int color;
    private AdInteractionListener listener;
    private View view;

    TTNativeExpressAd(Activity activity, AdSlot slot, int color) {
        this.activity = activity;
        this.slot = slot;
        this.color = color;
    }

    public interface AdInteractionListener {
        void onAdDismiss();

        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public void setExpressInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored here, whereas the CSJ SDK reports app download progress to it.
     */
    public void setDownloadListener(TTAppDownloadListener downloadListener) {
    }

    /** The plain ads open a page when clicked (2); 4 would be an app download. */
    public int getInteractionType() {
        return 2;
    }

    public void render() {
        float density = activity.getResources().getDisplayMetrics().density;
        view = AdScreen.view(activity, slot.codeId, color, (int) (slot.expressWidth * density),
                (int) (slot.expressHeight * density), () -> listener.onAdClicked(view, getInteractionType()));
        AdScreen.post(() -> listener.onRenderSuccess(view, slot.expressWidth, slot.expressHeight));
    }

    public void showInteractionExpressAd(Activity activity) {
        activity.addContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AdScreen.post(() -> listener.onAdShow(view, getInteractionType()));
    }
}
