/*
 * Filter whose accepts returns false for every event, whatever its contents.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

class RejectingEventFilter implements EventFilter {

    @Override
    public boolean accepts(final AnalyticsEvent event) {
        return false;
    }
}
