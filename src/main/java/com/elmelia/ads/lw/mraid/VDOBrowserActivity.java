package com.elmelia.ads.lw.mraid;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Shows the url given in the "extra_url" extra, the page an ad's click leads to.
 */
public class VDOBrowserActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        String url = getIntent().getStringExtra("extra_url");
        // Without the extra, the activity shows an empty page rather than failing.
        if (url != null) {
            webView.loadUrl(url);
        }
    }
}
