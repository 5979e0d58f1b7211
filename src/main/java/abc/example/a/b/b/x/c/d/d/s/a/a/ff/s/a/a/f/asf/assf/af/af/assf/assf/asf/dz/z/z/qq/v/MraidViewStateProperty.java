/*
 * Wraps a web view state and renders it as a JavaScript object entry, state: followed by the
 * state's toString text, lowercased in the default locale and single-quoted.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.mraid.MVDOProperty;
import com.elmelia.ads.lw.mraid.MVDOWebView;

class MraidViewStateProperty extends MVDOProperty {

    private final MVDOWebView.ViewState state;

    private MraidViewStateProperty(MVDOWebView.ViewState state) {
        this.state = state;
    }

    static MraidViewStateProperty create(MVDOWebView.ViewState state) {
        return new MraidViewStateProperty(state);
    }

    @Override
    public String toJsonPair() {
        return "state: '" + state.toString().toLowerCase() + "'";
    }
}
