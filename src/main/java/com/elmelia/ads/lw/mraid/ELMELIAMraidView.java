/*
 * WebView with JavaScript enabled that turns page events into MraidAdListner calls. The first page
 * finish or load error decides, once, whether the ad loaded or failed, and every navigation
 * request becomes a close or click event instead of a page change.
 */
package com.elmelia.ads.lw.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v.MraidWebChromeClient;
import com.elmelia.ads.lw.ElmeliaLogger;

/**
 * WebView that shows an MRAID ad's html. The ad's "mraid://close" request closes it; any other
 * link it opens is a click, shown in VDOBrowserActivity.
 */
@SuppressLint("ViewConstructor")
public class ELMELIAMraidView extends WebView {

    private final MraidAdListner listener;
    /**
     * Set by whichever of onPageFinished or onReceivedError comes first, so the listener hears at
     * most one of onAdLoaded or onAdFailedToLoad; later page events are ignored.
     */
    private boolean loaded;

    @SuppressLint("SetJavaScriptEnabled")
    public ELMELIAMraidView(Context context, MraidAdListner listener) {
        super(context);
        this.listener = listener;
        getSettings().setJavaScriptEnabled(true);
        setWebChromeClient(new MraidWebChromeClient());
        setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!loaded) {
                    loaded = true;
                    // Fires the ad's ready event only when its script defined mraid with
                    // fireReadyEvent; the ad is reported loaded right after, whether or not it
                    // did.
                    injectJavaScript("if (window.mraid && mraid.fireReadyEvent) { mraid.fireReadyEvent(); }");
                    ELMELIAMraidView.this.listener.onAdLoaded(ELMELIAMraidView.this);
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                if (!loaded) {
                    loaded = true;
                    ELMELIAMraidView.this.listener.onAdFailedToLoad(description);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning true here and below keeps the ad page from navigating away.
                if (url.startsWith("mraid://close")) {
                    ELMELIAMraidView.this.listener.onAdClosed(ELMELIAMraidView.this);
                    return true;
                }
                String target = url;
                if (url.startsWith("mraid://open")) {
                    target = Uri.parse(url).getQueryParameter("url");
                }
                // The click is reported before the browser starts, so it counts even if starting
                // fails and only the log records that.
                ELMELIAMraidView.this.listener.onAdClicked(ELMELIAMraidView.this);
                try {
                    Intent intent = new Intent(getContext(), VDOBrowserActivity.class);
                    intent.putExtra("extra_url", target);
                    // Required because startActivity from a context that is not an Activity fails
                    // without this flag.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    getContext().startActivity(intent);
                } catch (Exception e) {
                    ElmeliaLogger.e("ELMELIAMraidView", "open url failed: " + target, e);
                }
                return true;
            }
        });
    }

    /**
     * Loads the ad html.
     */
    public void loadHtml(String html) {
        loadDataWithBaseURL(null, html, "text/html", "UTF-8", null);
    }

    public void injectJavaScript(String js) {
        loadUrl("javascript:" + js);
    }
}
