package com.elmelia.ads.lw;

import com.elmelia.ads.lw.LVDOConstants.LVDOErrorCode;

import java.util.List;

/**
 * Interface for all the callback method launched in cordova preroll in client app
 *
 */
public interface CordovaPrerollAdListener {

    /**
     * The loaded and winner callbacks identify partners by name rather than by ad instance.
     */
    void onPrerollAdLoaded(List<String> winningpartnerInfoList);

    void onPrerollAdFailed(LVDOErrorCode errorCode);

    void onPrerollAdWinnerSelected(String winningPartnerName);
}
