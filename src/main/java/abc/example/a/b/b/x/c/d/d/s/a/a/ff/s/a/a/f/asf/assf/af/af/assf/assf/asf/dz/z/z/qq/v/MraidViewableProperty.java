/*
 * Wraps a viewable flag and renders it as the entry viewable: true or viewable: false, with the
 * boolean left unquoted.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.mraid.MVDOProperty;

class MraidViewableProperty extends MVDOProperty {
    private final boolean viewable;

    private MraidViewableProperty(boolean viewable) {
        this.viewable = viewable;
    }

    static MraidViewableProperty create(boolean viewable) {
        return new MraidViewableProperty(viewable);
    }

    @Override
    public String toJsonPair() {
        return "viewable: " + (viewable ? "true" : "false");
    }
}
