/*
 * Supplies the object that wraps a WebView in a WebViewController. Unlike
 * AppInitializer.getInstance, this getInstance caches nothing and takes no lock, so every call
 * builds a new implementation. Each failed construction is reported separately and replaced by the
 * default provider, whose controllers do nothing.
 */
package com.braratra.host;

import com.ixdenor.analytics.mobile.vdp.base.exception.ExceptionReporter;
import abc.example.ads.sdk.vendor.tracking.media.metrics.webview.host.core.internal.impl.runtime.bridge.support.common.shared.util.base.module.service.provider.factory.loader.engine.wrapper.integration.tracker.WebViewProviderImpl;

import android.support.annotation.NonNull;
import android.support.annotation.UiThread;
import android.webkit.WebView;

public abstract class WebViewProvider {

    public static WebViewProvider getInstance()
    {
        WebViewProvider provider;

        try
        {
            provider = new WebViewProviderImpl();
        }
        catch (Exception e)
        {
            ExceptionReporter.report(e);
            provider = new WebViewFactories.DefaultWebViewProvider();
        }
        return provider;
    }

    /**
     * Callers must invoke this on the UI thread and pass a non-null WebView.
     */
    @UiThread
    public abstract WebViewController createWebView(@NonNull WebView webView);

}
