package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import com.elmelia.ads.lw.mraid.MVDOProperty;

/**
 * Gives the screen size in dp to the MRAID script, such as screenSize: {width: 360, height: 640}.
 */
class MraidSizeProperty extends MVDOProperty {
    private final int width;
    private final int height;

    /**
     * Instances come only through create.
     */
    private MraidSizeProperty(int width, int height) {
        this.width = width;
        this.height = height;
    }

    static MraidSizeProperty create(int width, int height) {
        return new MraidSizeProperty(width, height);
    }

    @Override
    public String toJsonPair() {
        // The keys are unquoted, so the text is a JavaScript object literal rather than strict
        // JSON.
        return "screenSize: {width: " + width + ", height: " + height + "}";
    }
}
