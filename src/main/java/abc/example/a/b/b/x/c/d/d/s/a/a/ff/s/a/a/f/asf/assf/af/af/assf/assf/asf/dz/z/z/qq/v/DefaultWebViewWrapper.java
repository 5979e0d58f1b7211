/*
 * Adds no behavior; its public constructor lets code outside the package wrap an MVDOWebView.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.mraid.MVDOWebView;

public class DefaultWebViewWrapper extends WebViewWrapper {
    public DefaultWebViewWrapper(final MVDOWebView webView) {
        super(webView);
    }
}
