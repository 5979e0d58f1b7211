package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

/**
 * Decides per event whether it is kept; a false return drops the event.
 */
interface EventFilter {

    /**
     * @param event event to filter
     */
    boolean accepts(final AnalyticsEvent event);
}
