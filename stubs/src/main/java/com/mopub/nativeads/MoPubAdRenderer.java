// Stand-in for MoPub's MoPubAdRenderer: makes the view a native ad is shown in.
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public interface MoPubAdRenderer {
    View createAdView(Context context, ViewGroup parent);
}
