/*
 * Holds one MVDOWebView, fixed at construction, and exposes it to subclasses through getWebView.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.mraid.MVDOWebView;

class WebViewWrapper {

    private final MVDOWebView webView;

    WebViewWrapper(final MVDOWebView webView) {
        this.webView = webView;
    }

    public MVDOWebView getWebView() {
        return webView;
    }
}
