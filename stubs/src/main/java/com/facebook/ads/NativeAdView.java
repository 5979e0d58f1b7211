// Stand-in for Facebook Audience Network's NativeAdView: renders a native ad's text fields in a
// plain template.
package com.facebook.ads;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NativeAdView {
    private NativeAdView() {
    }

    /**
     * Only the advertiser name, body text and call to action are rendered here, while the
     * library's template also shows the ad's media and icon.
     */
    public static View render(Context context, NativeAd nativeAd, Type type) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setMinimumHeight(Math.round(type.height * context.getResources().getDisplayMetrics().density));
        TextView advertiser = new TextView(context);
        advertiser.setText(nativeAd.getAdvertiserName());
        layout.addView(advertiser);
        TextView body = new TextView(context);
        body.setText(nativeAd.getAdBodyText());
        layout.addView(body);
        Button callToAction = new Button(context);
        callToAction.setText(nativeAd.getAdCallToAction());
        layout.addView(callToAction);
        return layout;
    }

    public enum Type {
        HEIGHT_300(300);

        private final int height;

        Type(int height) {
            this.height = height;
        }
    }
}
