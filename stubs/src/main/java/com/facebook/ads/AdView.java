// Stand-in for Facebook Audience Network's banner AdView: no network; a load fills the banner
// with a plain label, or leaves it empty while AdSettings.noFill is set.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class AdView extends RelativeLayout implements Ad {
    private final AdSize adSize;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
        this.adSize = adSize;
    }

    /**
     * Ignores the placement id and tells no listener of the outcome.
     */
    public void loadAd() {
        final boolean noFill = AdSettings.noFill;
        new Handler(Looper.getMainLooper()).post(() -> {
            removeAllViews();
            if (!noFill) {
                TextView label = new TextView(getContext());
                label.setText("Sponsored");
                label.setGravity(Gravity.CENTER);
                label.setMinHeight(Math.round(adSize.getHeight() * getResources().getDisplayMetrics().density));
                addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
        });
    }
}
