/*
 * Loads a single page whose address is the server address with the terms_page string joined on
 * directly, with no separator, so that string must hold the path as it follows the address.
 */
package com.ci.vidmani.activity;

import add.Native.com.admodule.AndroidUtils;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebViewClient;

import com.ci.vidmani.R;
import com.ci.vidmani.databinding.ActivityVidmaniBrowseBinding;

/**
 * Shows the terms page, which lies under the server setting.
 */
public class WebViewActivity extends AppCompatActivity {

    private ActivityVidmaniBrowseBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_vidmani_browse);

        binding.imageViewBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // With a WebViewClient set, links tapped on the page load in this WebView instead of being
        // handed to another app.
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(AndroidUtils.serverUrl() + getString(R.string.terms_page));
    }
}
