// Stand-in for Toutiao's ad SDK: a banner or an interstitial. Its view is a placeholder: a tap is a
// click, a long press the user closing it. An interstitial shows as a popup that a tap closes.
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import stub.AdStandIn;

public class TTNativeExpressAd {

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    public interface AdInteractionListener extends ExpressAdInteractionListener {
        void onAdDismiss();
    }

    private boolean destroyed = false;
    private final View view;
    private ExpressAdInteractionListener listener;
    private TTAdDislike.DislikeInteractionCallback dislike;

    TTNativeExpressAd(Context context) {
        view = AdStandIn.Placeholder(context, 0xFFEF6C00);
        view.setOnClickListener(v -> listener.onAdClicked(view, 1));
        view.setOnLongClickListener(v -> {
            if (dislike != null) dislike.onSelected(0, "close", false);
            return true;
        });
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
        dislike = callback;
    }

    /**
     * Always reports 320 by 50 here; the real SDK reports the rendered size.
     */
    public void render() {
        AdStandIn.Later(() -> {
            if (!destroyed) listener.onRenderSuccess(view, 320, 50);
        });
    }

    public void showInteractionExpressAd(Activity activity) {
        AdStandIn.Popup(activity, 0xFFEF6C00, () -> ((AdInteractionListener) listener).onAdDismiss());
        listener.onAdShow(view, 1);
    }

    /** Answers no request still pending. */
    public void destroy() {
        destroyed = true;
    }
}
