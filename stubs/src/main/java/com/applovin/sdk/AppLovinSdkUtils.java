// Stand-in for AppLovin's AppLovinSdkUtils: view helpers. No network, so remote images are not
// fetched; resources are shown.
package com.applovin.sdk;

import android.content.Context;
import android.net.Uri;
import android.widget.ImageView;

public class AppLovinSdkUtils {
    private AppLovinSdkUtils() {
    }

    public static void safePopulateImageView(ImageView imageView, Uri uri, int maxSizeDp) {
    }

    public static void safePopulateImageView(Context context, ImageView imageView, int drawableResId, int maxSizeDp) {
        imageView.setImageResource(drawableResId);
    }

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static boolean isValidString(String value) {
        return value != null && !value.isEmpty();
    }
}
