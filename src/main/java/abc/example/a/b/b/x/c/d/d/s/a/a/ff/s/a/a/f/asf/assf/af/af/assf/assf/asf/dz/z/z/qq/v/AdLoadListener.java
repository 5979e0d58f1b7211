package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.ElmeliaBanner;

/**
 * Callbacks from the ad fetch and display layer, with separate methods for banner and MRAID
 * interstitial ads.
 */
public interface AdLoadListener {

	/**
	 * callback for when an ad has successfully loaded and is ready to present.
	 * @param ad
	 */
	void onBannerLoadAdSuccess(ElmeliaBanner ad);
	/**
	 * callback for when an ad has successfully loaded and is ready to present.
	 * @param ad
	 */
	void onInterstitialLoadAdSuccess(MraidInterstitial ad);

	/**
	 * callback for when an ad has failed to load, and has no further action.
	 * @param ad
	 * @param errorCode
	 */
	void onBannerLoadAdFailed(ElmeliaBanner ad, LVDOConstants.LVDOErrorCode errorCode);

	/**
	 * callback for when an ad has failed to load, and has no further action.
	 * @param ad
	 * @param errorCode
	 */
	void onInterstitialLoadAdFailed(MraidInterstitial ad, LVDOConstants.LVDOErrorCode errorCode);

	/**
	 * callback for when a user taps on the ad, which is expected to perform a redirect to a URL.
	 * @param ad
	 */
	void onBannerLoadAdClicked(ElmeliaBanner ad);
	/**
	 * callback for when a user taps on the ad, which is expected to perform a redirect to a URL.
	 * @param ad
	 */
	void onInterstitialLoadAdClicked(MraidInterstitial ad);

	/**
	 * callback for when a banner ad has been closed.
	 * @param ad
	 */
	void onBannerLoadAdClosed(ElmeliaBanner ad);

	/**
	 * callback for interstitial ad displayed.
	 * @param ad
	 */
	void onInterstitialAdShown(MraidInterstitial ad);

	/**
	 * callback for when an interstitial ad has been closed.
	 * @param ad
	 */
	void onInterstitialAdDismissed(MraidInterstitial ad);

}
