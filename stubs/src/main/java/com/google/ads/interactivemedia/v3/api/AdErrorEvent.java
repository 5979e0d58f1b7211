// Stand-in for the Google IMA SDK's AdErrorEvent and its listener.
package com.google.ads.interactivemedia.v3.api;

public class AdErrorEvent {
    AdErrorEvent() {
    }

    public interface AdErrorListener {
        void onAdError(AdErrorEvent event);
    }
}
