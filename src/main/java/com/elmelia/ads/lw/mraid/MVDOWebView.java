/*
 * Hosts an ad creative in a transparent, non-scrolling WebView with JavaScript on and caching off,
 * and talks to the page in both directions. Native code pushes state into the page by loading
 * javascript: URLs that call functions on window.vdoMediaBridge and window.vdoBridge. Page
 * navigations go through BridgeWebViewClient: vdobridge URLs are consumed, phone, mail, map and
 * similar schemes go to the system, and everything else opens in VDOBrowserActivity. On the first
 * finished page load it pushes display properties and the placement type, fires the page's ready
 * event, then tells the OnReadyListener. The MVDOMediaPlayer listeners are the route from this
 * view back to the player through skipAd, playAd and the other ad methods.
 */
package com.elmelia.ads.lw.mraid;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.DefaultWebViewWrapper;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MraidDisplayTracker;
import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.PlacementTypeProperty;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.elmelia.ads.lw.MVDOMediaPlayer;
import com.elmelia.ads.lw.ElmeliaLogger;

import java.util.List;

/**
 * Lint is silenced because configure turns JavaScript on, which every native-to-page call in this
 * class depends on.
 */
@SuppressLint("SetJavaScriptEnabled")
public class MVDOWebView extends WebView {
	private DefaultWebViewWrapper browserController;
	private MraidDisplayTracker displayController;
	/**
	 * Read in onPageFinished to tell the page whether it is inline or interstitial.
	 */
	private final PlacementType placementType;

	private WebViewClient webViewClient;
	private WebChromeClient chromeClient;
	private ListenerHolder listeners;

	/**
	 * Makes sure the ready sequence runs on the first onPageFinished only; nothing in this class
	 * resets it, so later page loads do not repeat it.
	 */
	private boolean readyNotified;

	/**
	 * Defaults to expansion enabled, a close button controlled by the ad, and inline placement.
	 */
	public MVDOWebView(final Context context) {
		this(context, ExpansionStyle.ENABLED, NativeCloseButtonStyle.AD_CONTROLLED, PlacementType.INLINE);
	}

	public MVDOWebView(final Context context, ExpansionStyle expStyle, NativeCloseButtonStyle buttonStyle,
			PlacementType placementType) {
		super(context);
		this.placementType = placementType;
		configure(expStyle, buttonStyle);
	}

	private void configure(ExpansionStyle expansionStyle, NativeCloseButtonStyle closeButtonStyle) {
		setScrollContainer(false);
		setBackgroundColor(Color.TRANSPARENT);
		setVerticalScrollBarEnabled(false);
		setHorizontalScrollBarEnabled(false);

		getSettings().setJavaScriptEnabled(true);
		// With no cache, every load fetches the creative again.
		getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		getSettings().setAppCacheEnabled(false);

		// Browser controller
		this.browserController = new DefaultWebViewWrapper(this);

		// Display controller
		this.displayController = new MraidDisplayTracker(this, expansionStyle, closeButtonStyle);

		// Web Client controller
		this.webViewClient = new BridgeWebViewClient();
		// Installing the client sends every navigation through shouldOverrideUrlLoading.
		this.setWebViewClient(webViewClient);

		// Web Chrome Client controller
		this.chromeClient = new BridgeChromeClient();
		this.setWebChromeClient(chromeClient);

		// Created inside configure, which the constructor always calls, so the listener getters
		// and setters never see a null holder.
		listeners = new ListenerHolder();
	}

	@Override
	public void destroy() {
		// The display controller is destroyed before the WebView so it is released while the view
		// still exists.
		displayController.destroy();
		super.destroy();
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// Properties
	//

	protected DefaultWebViewWrapper getBrowserController() {
		return browserController;
	}

	protected MraidDisplayTracker getDisplayController() {
		return displayController;
	}

	public OnExpandListener getOnExpandListener() {
		return listeners.expandListener;
	}

	public void setOnExpandListener(OnExpandListener listener) {
		listeners.expandListener = listener;
	}

	public OnResizeListener getOnResizeListener() {
		return listeners.resizeListener;
	}

	public void setOnResizeListener(OnResizeListener listener) {
		listeners.resizeListener = listener;
	}

	public OnCloseListener getOnCloseListener() {
		return listeners.closeListener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		listeners.closeListener = listener;
	}

	public OnReadyListener getOnReadyListener() {
		return listeners.readyListener;
	}

	public void setOnReadyListener(OnReadyListener listener) {
		listeners.readyListener = listener;
	}

	public OnFailureListener getOnFailureListener() {
		return listeners.failureListener;
	}

	public void setOnFailureListener(OnFailureListener listener) {
		listeners.failureListener = listener;
	}

	public void setOnCloseButtonStateChange(OnCloseButtonStateChangeListener listener) {
		listeners.closeButtonStateChangeListener = listener;
	}

	public OnCloseButtonStateChangeListener getOnCloseButtonStateChangeListener() {
		return listeners.closeButtonStateChangeListener;
	}

	public OnOpenListener getOnOpenListener() {
		return listeners.openListener;
	}

	public void setOnOpenListener(OnOpenListener listener) {
		listeners.openListener = listener;
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// MRAID Event Handling
	//

	public void injectJavaScript(String js) {
		// A null script is ignored, and any exception from loading is logged and swallowed so a
		// failed injection never reaches the caller.
		if (js != null) {
			try {
				// Loading a javascript: URL runs the script in the current page and does not
				// navigate.
				super.loadUrl("javascript:" + js);
			} catch (Exception ex) {
				ElmeliaLogger.e("MVDOWebView", "Exception : " + ex);
			}
		}
	}

	public void fireChangeEventForProperty(MVDOProperty property) {
		// The property's string form is wrapped in braces, so it has to be a bare key-value
		// fragment for the result to be a valid object literal.
		final String s = "{" + property.toString() + "}";
		injectJavaScript("window.vdoMediaBridge.fireChangeEvent(" + s + ");");
		ElmeliaLogger.d("MVDOWebView", "Fire change : " + s);
	}

	public void fireTotalTime(int totalTime) {
		// The int is written as a decimal literal, so a total of 30 becomes setTotalTime(30).
		injectJavaScript("window.vdoBridge.setTotalTime(" + totalTime + ");");
		ElmeliaLogger.d("MVDOWebView", "Fire totalTime : " + totalTime);
	}

	public void fireCurrentTime(int currentTime) {
		injectJavaScript("window.vdoBridge.setCurrentTime(" + currentTime + ");");
		ElmeliaLogger.d("MVDOWebView", "Fire currentTime : " + currentTime);
	}
	
	/**
	 * The value is passed through unchanged as a number; this method gives it no meaning.
	 */
	public void fireVideoFlag(int val) {
		injectJavaScript("window.vdoBridge.setVideoEndFlag(" + val + ");");
		ElmeliaLogger.d("MVDOWebView", "Fire setVideoEndFlag : " + val);
	}

	public void fireChangeEventForProperties(List<MVDOProperty> properties) {
		// List.toString wraps its elements in brackets, so two properties that print as x and y
		// give "[x, y]".
		final String s = properties.toString();
		if (s.length() >= 2) {
			// Dropping the outer brackets and adding braces turns "[x, y]" into "{x, y}", one
			// object holding all the changes. An empty list gives "[]", so "{}" is still sent.
			final String changesJson = "{" + s.substring(1, s.length() - 1) + "}";
			injectJavaScript("window.vdoMediaBridge.fireChangeEvent(" + changesJson + ");");
			ElmeliaLogger.d("MVDOWebView", "Fire changes : " + changesJson);
		}
	}

	protected void fireErrorEvent(String action, String message) {
		// The action and message are passed to the page as string arguments.
		injectJavaScript("window.vdoMediaBridge.fireErrorEvent('" + action + "', '" + message + "');");
	}

	protected void fireReadyEvent() {
		injectJavaScript("window.vdoMediaBridge.fireReadyEvent();");
	}

	protected void fireNativeCommandCompleteEvent(String command) {
		// Tells the page that the named native command has finished.
		injectJavaScript("window.vdoMediaBridge.nativeCallComplete('" + command + "');");
	}

	// //////////////////////////////////////////////////////////////////////////////////////////////
	// Ad listeners
	//

	public void setSkipListener(MVDOMediaPlayer.SkipListener skipListener) {
		// skipAd, playAd, autoCloseAd, closeAd and wrapperClick call these listeners without a
		// null check, so each one must be set before its method is called.
		this.skipListener = skipListener;
	}

	public void setPlayAdListener(MVDOMediaPlayer.PlayAdListener playAdListener) {
		this.playAdListener = playAdListener;
	}

	public void setAutoCloseAdListener(MVDOMediaPlayer.AutoCloseAdListener autoCloseAdListener) {
		this.autoCloseAdListener = autoCloseAdListener;
	}

	public void setCloseAdListener(MVDOMediaPlayer.CloseAdListener closeAdListener) {
		this.closeAdListener = closeAdListener;
	}

	public void setWrapperClickListener(MVDOMediaPlayer.WrapperClickListener wrapperClickListener) {
		this.wrapperClickListener = wrapperClickListener;
	}

	private MVDOMediaPlayer.SkipListener skipListener;
	private MVDOMediaPlayer.PlayAdListener playAdListener;
	private MVDOMediaPlayer.AutoCloseAdListener autoCloseAdListener;
	private MVDOMediaPlayer.CloseAdListener closeAdListener;
	private MVDOMediaPlayer.WrapperClickListener wrapperClickListener;

	public void skipAd() {
		skipListener.onSkipAd();
	}

	public void playAd(String url, final String id) {
		// The URL and id are forwarded to the player unchanged.
		playAdListener.onPlayAd(url, id);
	}

	public void autoCloseAd(boolean value) {
		autoCloseAdListener.onAutoCloseAd(value);
	}

	public void closeAd() {
		closeAdListener.onCloseAd();
	}

	public void wrapperClick() {
		wrapperClickListener.onWrapperClick();
	}

	class BridgeChromeClient extends WebChromeClient {
		private BridgeChromeClient() {
		}

		/**
		 * Only logs when a load reaches 100 percent; the ready logic lives in onPageFinished.
		 */
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress == 100) {
				ElmeliaLogger.d("MVDOWebView", "Progress : 100");
			}
			super.onProgressChanged(view, newProgress);
		}

		@Override
		public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
			// Returning false leaves the alert to the WebView's default handling.
			return false;
		}
	}

	/**
	 * Holds one listener for each event kind; calling a setter replaces the earlier one.
	 */
	static class ListenerHolder {
		private OnOpenListener openListener;
		private OnCloseListener closeListener;
		private OnExpandListener expandListener;
		private OnResizeListener resizeListener;
		private OnReadyListener readyListener;
		private OnFailureListener failureListener;
		private OnCloseButtonStateChangeListener closeButtonStateChangeListener;
	}

	/**
	 * Passed to MraidDisplayTracker together with ExpansionStyle at construction.
	 */
	public enum NativeCloseButtonStyle {
		ALWAYS_VISIBLE, ALWAYS_HIDDEN, AD_CONTROLLED
	}

	public enum ExpansionStyle {
		ENABLED, DISABLED
	}

	/**
	 * Given to OnCloseListener as the state the view moves into.
	 */
	public enum ViewState {
		LOADING, DEFAULT, EXPANDED, HIDDEN, RESIZED
	}

	public enum PlacementType {
		INLINE, INTERSTITIAL;
	}

	public interface OnOpenListener {
		public void onOpen(final MVDOWebView view);
	}

	public interface OnExpandListener {
		public void onExpand(final MVDOWebView webView);
	}

	public interface OnResizeListener {
		public void onResize(final MVDOWebView webView);
	}

	public interface OnCloseListener {
		public void onClose(final MVDOWebView webView, final ViewState newViewState);
	}

	public interface OnReadyListener {
		public void onReady(final MVDOWebView webView);
	}

	public interface OnFailureListener {
		public void onFailure(final MVDOWebView webView);
	}

	public interface OnCloseButtonStateChangeListener {
		/**
		 * newIsVisible is true when the native close button becomes visible.
		 */
		public void onCloseButtonStateChange(final MVDOWebView webView, final boolean newIsVisible);
	}

	class BridgeWebViewClient extends WebViewClient {
		private BridgeWebViewClient() {
		}

		/**
		 * Returns true for every URL, so the WebView never loads a navigation itself.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			ElmeliaLogger.d("MVDOWebView", "URL : " + url);
			final Uri uri = Uri.parse(url);
			if ("vdobridge".equalsIgnoreCase(uri.getScheme())) {
				handleBridgeCall();
			} else if (url.startsWith("tel:") || url.startsWith("voicemail:") || url.startsWith("sms:")
					|| url.startsWith("mailto:") || url.startsWith("geo:") || url.startsWith("google.streetview:")) {
				try {
					Intent action = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
					// NEW_TASK is added because the view's context may not be an Activity.
					action.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					MVDOWebView.this.getContext().startActivity(action);
				} catch (ActivityNotFoundException ex) {
					ElmeliaLogger.e("MVDOWebView", "Exception : " + ex);
					ElmeliaLogger.d("MVDOWebView", "Could not handle intent with URI: " + url);
				}
			} else {
				// launch activity
				try {
					// Any URL not handled above opens in VDOBrowserActivity, which reads it from
					// the "extra_url" extra.
					Intent intent = new Intent(MVDOWebView.this.getContext(), VDOBrowserActivity.class);

					intent.putExtra("extra_url", "" + url);

					MVDOWebView.this.getContext().startActivity(intent);
				} catch (ActivityNotFoundException ex) {
					ElmeliaLogger.e("MVDOWebView", "Exception : " + ex);
					ElmeliaLogger.d("MVDOWebView", "VDOBrowserActivity must be define in Manifest file");
					// If VDOBrowserActivity is not declared, the URL is handed to any app that can
					// view it.
					Intent intent = new Intent(Intent.ACTION_VIEW, uri);
					MVDOWebView.this.getContext().startActivity(intent);
				}

			}
			return true;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			// The transparent background is set again after load, and from API 11 the view
			// switches to a software layer.
			view.setBackgroundColor(Color.TRANSPARENT);
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				view.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
			}
			if (!readyNotified) {
				// The order matters: current display properties, then placement type, then the
				// page's ready event, then the native listener, so the page has its state before
				// it hears it is ready.
				displayController.fireCurrentProperties();
				fireChangeEventForProperty(PlacementTypeProperty.create(placementType));
				fireReadyEvent();
				if (getOnReadyListener() != null) {
					getOnReadyListener().onReady(MVDOWebView.this);
				}
				// Set after the callbacks, so a second onPageFinished does nothing.
				readyNotified = true;
			}
		}

		@Override
		public void onLoadResource(WebView view, String url) {
			// Only logs each resource the page loads.
			ElmeliaLogger.d("MVDOWebView", "Loaded resource : " + url);
		}

		// Bridge calls are consumed without further handling
		private boolean handleBridgeCall() {
			return true;
		}
	}

}
