/*
 * Groups the inert fallbacks used when a real implementation cannot be built: a controller whose
 * start and stop do nothing, an initializer whose init does nothing, and a provider that returns
 * such a controller for any WebView.
 */
package com.braratra.host;

import android.app.Application;
import android.support.annotation.NonNull;
import android.webkit.WebView;

public abstract class WebViewFactories
{

    public static final class NoOpWebViewController implements WebViewController
    {
        @Override
        public final void start() {

        }

        @Override
        public final void stop() {

        }
    }

    public static class NoOpAppInitializer extends AppInitializer {

        @Override
        public void init(Application app) {

        }
    }

    public static class DefaultWebViewProvider extends WebViewProvider
    {

        @Override
        public WebViewController createWebView(@NonNull WebView webView) {
            return new NoOpWebViewController();
        }
    }
}
