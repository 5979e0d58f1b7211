// Stand-in for Flurry's FlurryAdNativeAsset: a named plain-text asset. Text views show it; images
// are not fetched (no network).
package com.flurry.android.ads;

import android.view.View;
import android.widget.TextView;

public class FlurryAdNativeAsset {
    private final String value;

    FlurryAdNativeAsset(String value) {
        this.value = value;
    }

    public void loadAssetIntoView(View view) {
        // Image views stay empty.
        if (view instanceof TextView) {
            ((TextView) view).setText(value);
        }
    }
}
