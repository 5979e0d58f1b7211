package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

/**
 * An ad object of any format: whether it can be shown and which partner won it.
 */
public interface InterstitialAdApi {
    boolean isReady();

    String getWinningPartnerName();
}
