/*
 * A RelativeLayout that fetches one HTML ad, builds an MRAID view from the response and swaps that
 * view in when it is ready. loadAd starts an AdFetcherTask, and the fetched config comes back
 * through doAfterFetchAd. That method hands the HTML to an MraidDataHandler, which reports back
 * through onAdLoaded, onAdFailedToLoad, onAdClicked or onAdClosed. Those callbacks keep the
 * adLoaded flag that isReady returns, and forward clicks and closes to the AdLoadListener. Set the
 * listeners before loadAd, because the task is built with the listener references held at that
 * moment.
 */
package com.elmelia.ads.lw;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdFetcherTask;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.AdLoadListener;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.BidderListener;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.InterstitialAdApi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Color;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.elmelia.ads.lw.mraid.MraidAdListner;
import com.elmelia.ads.lw.mraid.MraidDataHandler;
import com.elmelia.ads.lw.mraid.ELMELIAMraidView;

@SuppressLint({ "NewApi", "ViewConstructor" })
public class ElmeliaBanner extends RelativeLayout implements InterstitialAdApi, MraidAdListner {
	private long fetchStartTime = 0;
	// Set by onAdLoaded and cleared by onAdClosed and destroyView; isReady returns it unchanged.
	private boolean adLoaded;
	private AdLoadListener adListener;
	// Makes loadAd run at most once per banner; nothing in this class sets it back to false, so
	// later calls are ignored.
	private boolean adRequested;
	private LVDOAdSize adSize;
	private BidderListener bidderListener;
	private Activity activity;
	private AdFetcherTask adLoader;
	private MraidDataHandler dataHandler;

	public ElmeliaBanner(Activity activity,	LVDOAdSize adSize) {
		super(activity);
		configureLayout();
		this.adSize = adSize;
		this.activity = activity;
	}

	private void configureLayout() {
		setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,	ViewGroup.LayoutParams.WRAP_CONTENT));
		setBackgroundColor(Color.WHITE);
	}

	public void doAfterFetchAd(final LVDOAdConfig adConfig) {
		LVDOAdUtil.log("ElmeliaBanner", "doAfterFetchAd called in AdView, adConfig is: " + adConfig);
		ElmeliaLogger.d("medlogs", "Response html is received from Elmelia Server");
		// The handler gets this banner as its listener, so the result of building the view returns
		// through onAdLoaded or onAdFailedToLoad.
		dataHandler = new MraidDataHandler(adConfig.getText(),adSize,false,activity,this);
		dataHandler.requestMraidView();
		long exeLoadTimeMS = System.currentTimeMillis() - fetchStartTime;
		// Integer division truncates, so for example 1999 ms is logged as 1 sec.
		long exeLoadTimeSec = exeLoadTimeMS / 1000; // Convert to sec
		fetchStartTime = 0;
		ElmeliaLogger.i("ElmeliaBanner", "Total execution time to load ad is: "
				+ exeLoadTimeSec + " sec (" + exeLoadTimeMS + " ms )");
	}

	public void setAdListener(AdLoadListener listener) {
		adListener = listener;
	}

	public void setCPMBidderListener(BidderListener listener) {
		bidderListener = listener;
	}

	public void loadAd(String fetchUrl) {
		if (!adRequested) {
			adRequested = true;

			// The task gets the listener references as they are now; setting a listener after this
			// call does not change what this task holds.
			adLoader = new AdFetcherTask(activity, this, adListener,
					bidderListener);
			adLoader.execute(fetchUrl);
		}
	}


	@Override
	protected void onAttachedToWindow() {
		LVDOAdUtil.log("ElmeliaBanner", "AdView attached to window");
		super.onAttachedToWindow();
	}

	@Override
	protected void onDetachedFromWindow() {
		LVDOAdUtil.log("ElmeliaBanner", "AdView detached from window");

		// Stop the ad loader.
		if(null != adLoader) {
			// Cancels a fetch that may still be running. adRequested stays true, so attaching the
			// view again does not start a new fetch.
			adLoader.cancel();
		}
		super.onDetachedFromWindow();
	}


	@Override
	public void onAdFailedToLoad(String error) {
		ElmeliaLogger.d("medlogs", "Ad is failed");
		// Clears any ad view shown before; adLoaded is left unchanged and no listener is told
		// here.
		removeAllViews();
	}

	@Override
	public void onAdLoaded(ELMELIAMraidView view) {
		ElmeliaLogger.d("medlogs", "Ad is loaded");
		adLoaded = true;
		// Only one ad view is kept: the previous one is removed before the new one is added.
		removeAllViews();
		addView(view);
	}

	@Override
	public void onAdClosed(ELMELIAMraidView view) {
		ElmeliaLogger.d("ElmeliaBanner", "onAdClosed CALLED..." + adSize);

		if(null != adListener) {
			adListener.onBannerLoadAdClosed(this);
		}
		// After a close, isReady returns false.
		adLoaded = false;
	}


	@Override
	public void onAdClicked(ELMELIAMraidView elmeliaMraidView) {
		if (adListener != null) {
			adListener.onBannerLoadAdClicked(this);
		}
	}

	public void destroyView() {
		adLoaded = false;
		// adLoaded is cleared at once on the calling thread, while view removal goes through
		// LVDOAdUtil.runOnUiThread, so isReady is false before the views are gone.
		LVDOAdUtil.runOnUiThread(new Runnable() {	@Override
			public void run() {	removeAllViews();  }});
	}

	@Override
	public boolean isReady() {
		return adLoaded;
	}

	@Override
	public String getWinningPartnerName() {
		// Returns the fixed PARTNER.CHOCOLATE constant whatever ad was loaded.
		return LVDOConstants.PARTNER.CHOCOLATE.toString();
	}
}
