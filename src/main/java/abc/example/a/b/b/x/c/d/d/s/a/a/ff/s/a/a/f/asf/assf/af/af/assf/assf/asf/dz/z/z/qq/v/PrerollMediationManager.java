/*
 * Runs a preroll auction whose ad loading is done by a host player: load starts the auction
 * through the base banner flow, and the host then reports each partner's outcome by name through
 * onPartnerLoaded, onPartnerFailed and onPartnerClicked. Each report is matched against the
 * requested mediators, without regard to case, and passed on to the base class's onBidResponse.
 * The winner is reported to the listener by partner name only, and no mediator is asked to render.
 * Errors are forwarded to the listener after the base handling.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;
import android.util.Log;

import com.elmelia.ads.lw.CordovaPrerollAd;
import com.elmelia.ads.lw.CordovaPrerollAdListener;
import com.elmelia.ads.lw.LVDOAdRequest;
import com.elmelia.ads.lw.LVDOAdSize;
import com.elmelia.ads.lw.LVDOAdUtil;
import com.elmelia.ads.lw.LVDOConstants;
import com.elmelia.ads.lw.MediationStateManager;
import com.elmelia.ads.lw.Mediator;
import com.elmelia.ads.lw.Partner;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.util.ArrayList;
import java.util.List;

public class PrerollMediationManager extends BaseMediationManager {
	
	private CordovaPrerollAdListener prerollListener = null;
	private CordovaPrerollAd cordovaAd;
	private List<String> partnerNames = new ArrayList<String>(partnerCount);
	
	public PrerollMediationManager(Activity act, CordovaPrerollAd prerollAd) {
		super(act);
		cordovaAd = prerollAd;
	}

	/**
	 * The empty string and null passed to loadBanner stand for the base method's further
	 * arguments, which this flow does not use.
	 */
	public void load(LVDOAdRequest request, Activity parentActivity, String placement, LVDOAdSize mAdSize, CordovaPrerollAdListener listener) {
		adType = "preroll";
		adUnitId = placement;
		prerollListener = listener;
		super.loadBanner(parentActivity, request, placement, mAdSize, "", null);
	}


	@Override
	protected void showMediator(Mediator mediator) {
		ElmeliaLogger.d("testlogs", "Cordova Preroll Ad Winner : "+mediator.mPartner.getPartnerName());
		// The "vi" event is tracked for the winner before the listener hears about it.
		LVDOAdUtil.trackEvent(mediator, "vi");
		if (prerollListener != null) {
			prerollListener.onPrerollAdWinnerSelected(mediator.mPartner.getPartnerName());
		}
	}
	
	/**
	 * Left empty, so mediators get no set-up before the auction.
	 */
	@Override
	protected void prepareMediator(Partner partner, Mediator mediator) {
		
	}
	
	@Override
	protected void reportError(LVDOConstants.LVDOErrorCode errorCode, Mediator mediator) {
		// The base class handles the error first, and only then is the listener told.
		super.reportError(errorCode, mediator);
		if (prerollListener != null) {
			Log.d("MediationManager", "Cordova onPrerollAdFailed TIMEOUT");
			prerollListener.onPrerollAdFailed(errorCode);
		}
	}

	@Override
	public void clear() {

		// Only bidding mediators are reported and registered. With none, clear does nothing
		// here.
		if (biddingMediators != null && biddingMediators.size() != 0) {
			// Mediators are cleared first, and then their requests are marked finished under the
			// preroll ad type.
			LVDOAdUtil.clearMediators(biddingMediators);
			MediationStateManager.markRequestsFinished(biddingMediators, adType);
		}
	}
	
	public void onPartnerLoaded(String partnerName) {
		Log.d("MediationManager", "Cordova Preroll Ad Load : " + partnerName);
		Mediator mediator;
		// The host's report is matched against the mediators this auction requested; a mediator
		// joins biddingMediators only through the onBidResponse below.
		for (int i = 0; i < adMediators.size(); i++) {
			mediator = adMediators.get(i);
			Log.d("MediationManager", "111 : "+mediator.mPartner.getPartnerName()+" : 111 : "+partnerName);
			// Every mediator whose partner name matches is updated, so duplicate names each get a
			// bid response.
			if (mediator.mPartner.getPartnerName().equalsIgnoreCase(partnerName)) {
				mediator.setHasAd(true);
				responseTime = System.currentTimeMillis();
				// Elapsed milliseconds since the request; a request at 1000 and a report at 1800
				// gives 800.
				mediator.setResponseTime(responseTime - requestStartTime);
				mediator.setStatus(LVDOConstants.ResponseStatus.AD_AVAILABLE);
				// The availability tracker is sent only while the auction is still open;
				// onBidResponse is called either way.
				if(!auctionDone) {
					LVDOAdUtil.sendTracker(LVDOAdUtil.buildStatusUrl(mediator, LVDOConstants.ResponseStatus.AD_AVAILABLE));
				}
				onBidResponse(mediator, null, true);
			}
		}
	}
	

	
	public void onPartnerFailed(String partnerName) {
		Log.d("MediationManager", "Cordova Preroll Ad Fail : " + partnerName);
		// The in-progress flag is cleared by name even when no mediator in this auction matches.
		MediationStateManager.setAdRequestInProgress(partnerName, adType, false);
		Mediator mediator;
		// The host reports no reason, so every failure is recorded as INTERNAL_ERROR.
		LVDOConstants.LVDOErrorCode errorCode = LVDOConstants.LVDOErrorCode.INTERNAL_ERROR;
		for (int i = 0; i < adMediators.size(); i++) {
			mediator = adMediators.get(i);
			Log.d("MediationManager", "111 : "+mediator.mPartner.getPartnerName()+" : 111 : "+partnerName);
			if (mediator.mPartner.getPartnerName().equalsIgnoreCase(partnerName)) {
				mediator.setHasAd(false);
				responseTime = System.currentTimeMillis();
				mediator.setResponseTime(responseTime - requestStartTime);
				mediator.setStatus(LVDOConstants.ResponseStatus.RESPONSE_EMPTY);
				mediator.setErrorCode(errorCode);
				onBidResponse(mediator, null, false);
			}
		}
	}

	public void onPartnerClicked(String partnerName) {
		Log.d("MediationManager", "Cordova Preroll Ad Click : " + partnerName);
		Mediator mediator;
		// Only mediators that entered biddingMediators are searched, so a click for a partner that
		// never bid is not tracked.
		for (int i = 0; i < biddingMediators.size(); i++) {
			mediator = biddingMediators.get(i);
			Log.d("MediationManager", "111 : "+mediator.mPartner.getPartnerName()+" : 111 : "+partnerName);
			if (mediator.mPartner.getPartnerName().equalsIgnoreCase(partnerName)) {
				LVDOAdUtil.trackEvent(mediator, "cl");
			}
		}
	}
}
