/*
 * Receives a CPM yield and a priority reported by an ad.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

public interface BidderListener {
    void reportYield(float cpm);

    void setPriority(int priority);
}
