// Stand-in for Toutiao's ad SDK: a loaded splash, a placeholder view that shows, then times out
// after three seconds; a tap counts as a click.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;

import stub.AdStandIn;

public class TTSplashAd {

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;
    private AdInteractionListener listener;
    private boolean over = false;

    TTSplashAd(Context context) {
        view = AdStandIn.Placeholder(context, 0xFFC62828);
        view.setOnClickListener(v -> {
            over = true;
            listener.onAdClicked(view, 1);
        });
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getSplashView() {
        AdStandIn.Later(() -> listener.onAdShow(view, 1));
        AdStandIn.Later(() -> {
            if (!over) listener.onAdTimeOver();
        }, 3000);
        return view;
    }
}
