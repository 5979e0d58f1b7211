/*
 * Mediator that loads ads from the partner's own secure ad URL. Each load method first checks the
 * partner's secure-URL flag and reports SECURITY_ERROR to the matching listener when that flag is
 * off. Otherwise it puts a WebView's user agent on the request, builds the ad URL, and creates the
 * ad object (ElmeliaBanner, MraidInterstitial or MVDOMediaPlayer). The ad object gets a partner
 * listener that wraps the mediation listener, and this mediator as its BidderListener, through
 * which bids set the partner's priority and yield. clear releases whichever ad objects exist.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.content.Context;
import android.webkit.WebView;

import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.MVDOMediaPlayer;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;
import com.elmelia.ads.lw.PreRollVideoAd;
import com.elmelia.ads.lw.ElmeliaBanner;
import com.elmelia.ads.lw.ElmeliaBannerAdListener;
import com.elmelia.ads.lw.ElmeliaInterstitialListener;
import com.elmelia.ads.lw.ElmeliaLogger;
import com.elmelia.ads.lw.ElmeliaPrerollAdListener;

class ElmeliaMediator extends Mediator implements BidderListener
{
	private ElmeliaBanner bannerView;
	private MraidInterstitial interstitialAd;
	private MVDOMediaPlayer prerollPlayer;

	ElmeliaMediator(final Partner partner, final Context context)
	{
		super(partner, context);
		ElmeliaLogger.d("medlogs", partner.getPartnerName() + " has been initialized");
	}

	/**
	 * checkURLMacro is true only for native ads. In that case a random target_div_id in the range
	 * 0 to 1 is appended, so successive native URLs differ. mContext must be an Activity for the
	 * cast below.
	 */
	private void loadBanner(final boolean checkURLMacro)
	{
		if (mPartner.isAdURLSecure())
		{
			if (mLvdoAdRequest != null)
			{
				// The WebView is created only to read its default user agent string.
				final WebView view = new WebView(mContext);
				final String userAgent = view.getSettings().getUserAgentString();
				mLvdoAdRequest.setUserAgent(userAgent);
			}
			String adURL = UrlBuilder.buildUrl(mPartner.getAdURLSecure(), mAdUnitID, mContext, mLvdoAdSize, buildPrivacyParams(mLvdoAdRequest), mLvdoAdRequest);
			ElmeliaLogger.d("ElmeliaMediator", "URL = " + adURL + "...mLvdoAdSize = " + mLvdoAdSize);
			if (checkURLMacro)
				adURL += "&target_div_id=" + Math.random();
			bannerView = new ElmeliaBanner((Activity) mContext, mLvdoAdSize);
			final ElmeliaBannerAdListener adListener = new ElmeliaBannerAdListener(this, mPartner, mBannerListener);
			bannerView.setAdListener(adListener);
			bannerView.setCPMBidderListener(this);
			bannerView.loadAd(adURL);
		} else
			mBannerListener.onBannerAdFailed(ElmeliaMediator.this, getView(), LVDOConstants.LVDOErrorCode.SECURITY_ERROR);
	}

	@Override
	public void clear()
	{
		// Each ad object is released only if its load created it. A mediator can hold all three at
		// once.
		if (interstitialAd != null)
			interstitialAd.close();
		if (bannerView != null)
			bannerView.destroyView();
		if (prerollPlayer != null)
			prerollPlayer.removeAllViews();
	}

	/**
	 * Pause and resume have no effect for this partner.
	 */
	@Override
	public void resume()
	{

	}

	@Override
	public void pause()
	{

	}

	@Override
	public void showBannerAd()
	{
		loadBanner(false);
	}

	@Override
	public void showNativeAd()
	{
		// Banner, pushdown and native ads all go through loadBanner; only native ads get the
		// random URL parameter.
		loadBanner(true);
	}

	@Override
	public void loadInterstitialAd()
	{
		if (mPartner.isAdURLSecure())
		{
			if (mLvdoAdRequest != null)
			{
				final WebView view = new WebView(mContext);
				final String userAgent = view.getSettings().getUserAgentString();
				mLvdoAdRequest.setUserAgent(userAgent);
			}
			// The size is always INTERSTITIAL here, whatever mLvdoAdSize holds.
			final String adURL = UrlBuilder.buildUrl(mPartner.getAdURLSecure(), mAdUnitID, mContext, LVDOAdSize.INTERSTITIAL, buildPrivacyParams(mLvdoAdRequest), mLvdoAdRequest);
			ElmeliaLogger.d("ElmeliaMediator", "URL = " + adURL + "...mLvdoAdSize = " + mLvdoAdSize);
			// false marks a plain interstitial, and loadRewardedAd passes true. Both use the same
			// field, so each load replaces the previous interstitial.
			interstitialAd = new MraidInterstitial((Activity) mContext, false);
			final ElmeliaInterstitialListener listener = new ElmeliaInterstitialListener(this, mPartner, mInterstitialListener);
			interstitialAd.setAdListener(listener);
			interstitialAd.setBidderListener(this);
			interstitialAd.loadAd(adURL);
		} else
			mInterstitialListener.onInterstitialFailed(ElmeliaMediator.this, getView(), LVDOConstants.LVDOErrorCode.SECURITY_ERROR);
	}

	@Override
	public void showInterstitialAd()
	{
		// loadInterstitialAd or loadRewardedAd must have run first, because interstitialAd is
		// assigned only there.
		interstitialAd.show();
	}

	@Override
	public void showPushdownAd()
	{
		loadBanner(false);
	}

	@Override
	public void loadPreRollAd()
	{
		// The whole preroll load, including the security failure report, runs inside a Runnable
		// handed to LVDOAdUtil.runOnUiThread, so this method returns before the player exists.
		LVDOAdUtil.runOnUiThread(new Runnable()
		{
			@Override
			public void run()
			{
				if (mPartner.isAdURLSecure())
				{
					if (mLvdoAdRequest != null)
					{
						final WebView view = new WebView(mContext);
						final String userAgent = view.getSettings().getUserAgentString();
						mLvdoAdRequest.setUserAgent(userAgent);
					}
					final String adURL = VastUrlBuilder.buildAdUrl(mPartner.getAdURLSecure(), mAdUnitID, mContext, buildPrivacyParams(mLvdoAdRequest), mLvdoAdRequest, mLvdoAdSize);
					ElmeliaLogger.d("ElmeliaMediator", "URL = " + adURL + "...mLvdoAdSize = " + "Preroll");
					prerollPlayer = new MVDOMediaPlayer((Activity) mContext);
					final ElmeliaPrerollAdListener listener = new ElmeliaPrerollAdListener(ElmeliaMediator.this, ElmeliaMediator.this.mPartner, mPrerollVideoListener);
					prerollPlayer.setAdListener(listener);
					prerollPlayer.setBidderListener(ElmeliaMediator.this);
					prerollPlayer.setAdUrl(adURL);
					prerollPlayer.loadAd(mLvdoAdRequest);
				} else
					mPrerollVideoListener.onPrerollAdFailed(ElmeliaMediator.this, getView(), LVDOConstants.LVDOErrorCode.SECURITY_ERROR);
			}
		});
	}

	@Override
	public void showPreRollAd(PreRollVideoAd preRollVideoAd)
	{
		// The container is emptied before the player is added. A missing container or a missing
		// player is reported as INTERNAL_ERROR.
		if (preRollVideoAd != null)
		{
			preRollVideoAd.removeAllViews();
			if (prerollPlayer != null)
			{
				preRollVideoAd.addView(prerollPlayer);
				prerollPlayer.startToPlay();
			} else
			{
				ElmeliaLogger.e("ElmeliaMediator", "mvdoMediaPlayer view is null...");
				mPrerollVideoListener.onPrerollAdFailed(ElmeliaMediator.this, getView(), LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
			}
		} else
		{
			ElmeliaLogger.e("ElmeliaMediator", "preroll video ad view is null...");
			mPrerollVideoListener.onPrerollAdFailed(ElmeliaMediator.this, getView(), LVDOConstants.LVDOErrorCode.INTERNAL_ERROR);
		}
	}

	@Override
	public void loadRewardedAd()
	{
		if (mPartner.isAdURLSecure())
		{
			if (mLvdoAdRequest != null)
			{
				final WebView view = new WebView(mContext);
				final String userAgent = view.getSettings().getUserAgentString();
				mLvdoAdRequest.setUserAgent(userAgent);
			}
			// Unlike the other loads, rewarded ads call getTargetingParams directly, so targeting
			// is added whatever the COPPA setting is.
			final String privacyParam = LVDOAdUtil.getTargetingParams(mLvdoAdRequest, mContext);
			final String adURL = UrlBuilder.buildUrl(mPartner.getAdURLSecure(), mAdUnitID, mContext, LVDOAdSize.REWARDED, privacyParam, mLvdoAdRequest);
			ElmeliaLogger.d("ElmeliaMediator", "URL = " + adURL + "...mLvdoAdSize = " + mLvdoAdSize);
			interstitialAd = new MraidInterstitial((Activity) mContext, true);
			final ElmeliaInterstitialListener listener = new ElmeliaInterstitialListener(this, mPartner, mMediationRewardVideoListener);
			interstitialAd.setAdListener(listener);
			interstitialAd.setBidderListener(this);
			interstitialAd.loadAd(adURL);
		} else
			mMediationRewardVideoListener.onRewardedVideoFailed(ElmeliaMediator.this, getView(), LVDOConstants.LVDOErrorCode.SECURITY_ERROR);
	}

	@Override
	public void showRewardedAd()
	{
		interstitialAd.show();
	}

	@Override
	public void setPriority(int priority)
	{
		ElmeliaLogger.v("ElmeliaMediator", "Priority In ElmeliaMediator : " + priority);
		// Only positive priorities reach the partner; zero and negative values are just logged.
		if (priority > 0)
			mPartner.setPriority(priority);

	}

	@Override
	public void reportYield(float yield)
	{
		// A negative yield is ignored. Otherwise it is scaled by a non-negative efficiency, so a
		// yield of 3.0 with efficiency 0.5 is stored as "1.5", and a negative efficiency leaves
		// the yield unscaled.
		float eff = mPartner.getEfficiency();
		ElmeliaLogger.v("ElmeliaMediator", "CPM : " + yield + "EFF : " + eff);
		if (yield >= 0)
		{
			if (eff >= 0)
				yield *= eff;

			ElmeliaLogger.v("ElmeliaMediator", "Final Yield Value In ElmeliaMediator  : " + yield);
			mPartner.setYield(String.valueOf(yield));
		}

	}

	private String buildPrivacyParams(final LVDOAdRequest lvdoRequest)
	{
		// Targeting parameters are added only when a request exists and its COPPA setting equals
		// "false" (case ignored). Otherwise the result is an empty string. The test reads the
		// field, and every caller passes that same field.
		return (null != mLvdoAdRequest && mLvdoAdRequest.getCOPPAConfig().equalsIgnoreCase("false")) ? LVDOAdUtil.getTargetingParams(lvdoRequest, mContext) : "";
	}

	@Override
	public boolean isGDPRReady()
	{
		// Always reports GDPR readiness.
		return true;
	}
}
