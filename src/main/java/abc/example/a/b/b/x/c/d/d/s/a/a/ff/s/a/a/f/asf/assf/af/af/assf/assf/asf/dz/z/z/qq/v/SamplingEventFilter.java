/*
 * Returns true only for START, RESUME, PAUSE or STOP events with no advertising id whose
 * installation id hash is not a multiple of samplingRate.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import java.util.HashSet;
import java.util.Set;

class SamplingEventFilter implements EventFilter {

    @SuppressWarnings("serial")
    static final Set<AnalyticsEvent.EventType> SAMPLED_EVENT_TYPES = new HashSet<AnalyticsEvent.EventType>() {
        {
            add(AnalyticsEvent.EventType.START);
            add(AnalyticsEvent.EventType.RESUME);
            add(AnalyticsEvent.EventType.PAUSE);
            add(AnalyticsEvent.EventType.STOP);
        }
    };

    /**
     * Must be nonzero, since a zero remainder divisor throws ArithmeticException; a rate of 1
     * leaves every remainder 0, so accepts then always returns false.
     */
    final int samplingRate;

    public SamplingEventFilter(int samplingRate) {
        this.samplingRate = samplingRate;
    }

    @Override
    public boolean accepts(final AnalyticsEvent event) {
        /*
         * Only lifecycle event types from metadata without an advertising id qualify.
         */
        final boolean eventTypeIsSampled = SamplingEventFilter.SAMPLED_EVENT_TYPES.contains(event.type)
                && event.metadata.advertisingId == null;

        /*
         * Installations whose id hash falls into the 1/samplingRate bucket are excluded.
         */
        final boolean outsideExcludedBucket = Math.abs(event.metadata.installationId.hashCode()
                % samplingRate) != 0;
        // Math.abs handles negative hashes: with a hash of -10 and rate 4, the remainder -2
        // becomes 2, which passes the bucket check.
        return eventTypeIsSampled && outsideExcludedBucket;
    }
}
