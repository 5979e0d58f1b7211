/*
 * Wraps a placement type and renders it as a JavaScript object entry: placementType: followed by
 * the lowercased type text in single quotes.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.mraid.MVDOProperty;
import com.elmelia.ads.lw.mraid.MVDOWebView;

import java.util.Locale;

public class PlacementTypeProperty extends MVDOProperty {
    private final MVDOWebView.PlacementType placementType;

    private PlacementTypeProperty(final MVDOWebView.PlacementType placementType) {
        this.placementType = placementType;
    }

    public static PlacementTypeProperty create(final MVDOWebView.PlacementType placementType) {
        return new PlacementTypeProperty(placementType);
    }

    @Override
    public String toJsonPair() {
        return "placementType: '" + placementType.toString().toLowerCase(Locale.US) + "'";
    }
}
