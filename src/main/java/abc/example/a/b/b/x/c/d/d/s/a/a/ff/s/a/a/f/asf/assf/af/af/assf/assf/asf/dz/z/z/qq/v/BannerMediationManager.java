/*
 * Connects partner mediators' banner callbacks to the app's LVDOBannerAdListener, on top of the
 * mediation flow in BaseMediationManager. loadAd picks adType and then runs the inherited load.
 * prepareMediator registers this object as each mediator's banner listener. Those callbacks mark
 * the mediator as available or record its error, and then report the bid. showMediator passes a
 * mediator's view to the LVDOBannerAd and to the listener. adType is the key for every in-progress
 * flag this class sets in MediationStateManager.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;

import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOBannerAd;
import com.elmelia.ads.lw.LVDOBannerAdListener;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.MediationBannerListener;
import com.elmelia.ads.lw.MediationStateManager;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;
import com.elmelia.ads.lw.ElmeliaLogger;

public class BannerMediationManager extends BaseMediationManager implements MediationBannerListener
{
	private LVDOBannerAd bannerAd;
	private LVDOBannerAdListener bannerAdListener;

	@SuppressLint("NewApi")
	public BannerMediationManager(final Context context, final LVDOBannerAd lvdoBannerAd)
	{
		super(context);
		bannerAd = lvdoBannerAd;
	}

	public void loadAd(final Context context, final LVDOAdRequest adRequest, final LVDOAdSize lvdoAdSize, final String adUnitID, final LVDOBannerAdListener bannerAdListener)
	{
		// Only two sizes are mapped: INVIEW_LEADERBOARD gives "inview" and IAB_MRECT gives
		// "inviewp". Any other size is logged as invalid but still loads under "inview". adType is
		// set before loading because the callbacks use it when they clear in-progress flags.
		if (lvdoAdSize == LVDOAdSize.INVIEW_LEADERBOARD)
		{
			adType = "inview";
		} else if (lvdoAdSize == LVDOAdSize.IAB_MRECT)
		{
			adType = "inviewp";
		} else
		{
			adType = "inview";
			ElmeliaLogger.e("BannerMediationManager", "Ad size is not valid...");
		}
		// Stored before the load starts, so the listener is already in place when a click or close
		// callback dereferences it.
		this.bannerAdListener = bannerAdListener;
		loadAd(context, adRequest, lvdoAdSize, adUnitID);
	}

	@Override
	public void onBannerAdLoaded(final Mediator mediator, final View adView)
	{
		// On success the in-progress flag is cleared only when prefetch is enabled, while a
		// failure always clears it.
		if (isPrefetchEnabled())
			MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, false);
		ElmeliaLogger.d("medlogs", "Native AD Received from : " + mediator);
		ElmeliaLogger.d("testlogs", "Response Received From Mediators");
		// Availability is recorded before the bid is counted. The failure path follows the same
		// order: it records the error first and then reports the bid as unsuccessful.
		onAdAvailable(mediator);
		onBidResponse(mediator, adView, true);
	}

	@Override
	public void onBannerAdFailed(final Mediator mediator, final View adView, final LVDOConstants.LVDOErrorCode errCode)
	{
		ElmeliaLogger.d("medlogs", "Native Ad failed from : " + mediator + "...with error..." + errCode);
		MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, false);
		onMediatorError(mediator, errCode);
		onBidResponse(mediator, adView, false);
	}

	@Override
	public void onBannerAdClicked(final Mediator mediator, final View adView)
	{
		ElmeliaLogger.d("medlogs", "Banner Clicked from : " + mediator);
		LVDOAdUtil.trackEvent(mediator, "cl");
		bannerAdListener.onBannerAdClicked(adView);
	}

	@Override
	public void onBannerAdClosed(final Mediator mediator, final View adView)
	{
		MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, false);
		ElmeliaLogger.d("medlogs", "Banner Closed from : " + mediator);
		bannerAdListener.onBannerAdClosed(adView);
	}

	@Override
	protected void showMediator(final Mediator mediator)
	{
		try
		{
			// Without a LVDOBannerAd nothing happens. Any exception is logged and becomes an
			// INTERNAL_ERROR through reportError, which also calls the listener's
			// onBannerAdFailed.
			if (bannerAd != null)
			{
				bannerAd.trackView(mediator.getView());
				if (bannerAdListener != null)
				{
					bannerAdListener.onBannerAdLoaded(mediator.getView());
					ElmeliaLogger.i("BannerMediationManager", "onBannerAdLoaded " + mediator.getView());
				}
				MediationStateManager.setAdRequestInProgress(MediationUtils.getPartnerName(mediator), adType, false);
			}
		} catch (final Exception e)
		{
			ElmeliaLogger.e("BannerMediationManager", "Could not loadAdForShow() ", e);
			reportError(LVDOConstants.LVDOErrorCode.INTERNAL_ERROR, mediator);
		}
	}

	@Override
	protected void reportError(final LVDOConstants.LVDOErrorCode errorCode, final Mediator mediator)
	{
		super.reportError(errorCode, mediator);
		if (bannerAdListener != null)
		{
			// The failure callback gets the winner's view, or null when no winner is set.
			final View input = (winner != null) ? winner.getView() : null;
			bannerAdListener.onBannerAdFailed(input, errorCode);
		}
	}

	@Override
	protected void prepareMediator(final Partner partner, final Mediator mediator)
	{
		MediationPartnerHandler.setBannerListener(mediator, this);
	}

	@Override
	public void clear()
	{
		// With no bidding mediators this does nothing. Otherwise it clears them and marks their
		// requests finished for the current adType.
		if (biddingMediators != null && !biddingMediators.isEmpty())
		{
			LVDOAdUtil.clearMediators(biddingMediators);
			MediationStateManager.markRequestsFinished(biddingMediators, this.adType);
		}
	}

	public void fireBannerImpression(final int visibilityPercent, final String impressionSource)
	{
		// visibilityPercent and impressionSource appear only in the log, so the tracked event and
		// the fired impression are the same at any visibility.
		if (winner == null)
			ElmeliaLogger.w("BannerMediationManager", "fireBannerImpression() failed. mWinnerMediator is null");
		else
		{
			LVDOAdUtil.trackEvent(winner, "vi");
			winner.fireMediatorImpressionEvent();
			ElmeliaLogger.d("BannerMediationManager", "Fire banner impression: " + visibilityPercent + "% visible.  Source: " + impressionSource + " Winning partner: " + winner);
		}
	}

	public void setBannerAd(final LVDOBannerAd bannerAd)
	{
		this.bannerAd = bannerAd;
	}

	public void setBannerAdListener(final LVDOBannerAdListener bannerAdListener)
	{
		this.bannerAdListener = bannerAdListener;
	}
}
