package com.elmelia.ads.lw;

import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubView;

/**
 * The Class MoPubBannerAdListener.
 */
class MoPubBannerAdListener extends BaseAdListener implements MoPubView.BannerAdListener {
    /**
     * Wraps MoPub banner callbacks and passes them to the shared base listener with errors mapped
     * to the SDK's own codes.
     */
    MoPubBannerAdListener(Mediator mMediator, Partner mPartner,
                          MediationBannerListener listener) {
        super(mMediator, mPartner, listener);
    }

    /**
     * Called when an ad fails to load into a banner view.
     *
     * @param banner         MoPub banner view which triggered this method.
     * @param moPubErrorCode Reason code for ad failure.
     */
    @Override
    public void onBannerFailed(MoPubView banner, MoPubErrorCode moPubErrorCode) {
        LVDOConstants.LVDOErrorCode mediatorErrorCode;
        switch (moPubErrorCode) {
            case INTERNAL_ERROR:
                mediatorErrorCode = LVDOConstants.LVDOErrorCode.INTERNAL_ERROR;
                break;
            case NO_FILL:
                mediatorErrorCode = LVDOConstants.LVDOErrorCode.NO_FILL;
                break;
            case NETWORK_TIMEOUT:
            case NETWORK_INVALID_STATE:
            // A network-level no-fill is reported as INTERNAL_ERROR, while plain NO_FILL keeps its
            // meaning.
            case NETWORK_NO_FILL:
            case NO_CONNECTION:
                mediatorErrorCode = LVDOConstants.LVDOErrorCode.INTERNAL_ERROR;
                break;
            default:
                mediatorErrorCode = LVDOConstants.LVDOErrorCode.INVALID_REQUEST;
                break;
        }
        onBannerAdFailed(banner, mediatorErrorCode);
    }

    /**
     * Called when an ad is clicked.
     *
     * @param banner MoPub banner view which triggered this method.
     */
    @Override
    public void onBannerClicked(MoPubView banner) {
        onBannerAdClicked(banner);
    }

    /**
     * Called when an ad is expanded within the app.
     *
     * @param banner MoPub banner view which triggered this method.
     */
    @Override
    public void onBannerExpanded(MoPubView banner) {
        /**
         * Empty Implementation
         */
    }

    /**
     * Called when an ad is collapsed back to its original size.
     *
     * @param banner MoPub banner view which triggered this method.
     */
    @Override
    public void onBannerCollapsed(MoPubView banner) {
        /**
         * Empty Implementation
         */
    }

    /**
     * Called when an ad is loaded into a banner view.
     *
     * @param view MoPub banner view which triggered this method.
     */
    @Override
    public void onBannerLoaded(MoPubView view) {
        onBannerAdLoaded(view);
    }

}
