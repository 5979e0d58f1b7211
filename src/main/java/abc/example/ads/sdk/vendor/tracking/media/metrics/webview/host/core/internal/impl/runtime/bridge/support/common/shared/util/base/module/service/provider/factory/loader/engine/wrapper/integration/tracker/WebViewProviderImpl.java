/*
 * Gives the host one controller for each WebView it hands over, so the host's start and stop calls
 * drive that WebView's resume and pause.
 */
package abc.example.ads.sdk.vendor.tracking.media.metrics.webview.host.core.internal.impl.runtime.bridge.support.common.shared.util.base.module.service.provider.factory.loader.engine.wrapper.integration.tracker;

import com.braratra.host.WebViewController;
import com.braratra.host.WebViewProvider;

import android.support.annotation.NonNull;
import android.webkit.WebView;

public class WebViewProviderImpl extends WebViewProvider {

    /**
     * The controller resumes the given WebView on start and pauses it on stop.
     */
    @Override
    public WebViewController createWebView(@NonNull final WebView webView) {
        // Each call builds a new controller with no state of its own around the captured WebView,
        // so start and stop may be repeated in any order.
        return new WebViewController() {
            @Override
            public void start() {
                webView.onResume();
            }

            @Override
            public void stop() {
                webView.onPause();
            }
        };
    }
}
