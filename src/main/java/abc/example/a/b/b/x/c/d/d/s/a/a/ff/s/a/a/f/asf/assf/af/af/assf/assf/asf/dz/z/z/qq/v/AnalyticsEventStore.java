package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import io.fabric.sdk.android.services.events.FileRollOverManager;
import io.fabric.sdk.android.services.settings.AnalyticsSettingsData;

/**
 * AnalyticsEventStore provides generic access to an event store.
 */
interface AnalyticsEventStore extends FileRollOverManager {

    /**
     * Set analytics settings.
     */
    void setAnalyticsSettings(AnalyticsSettingsData analyticsSettingsData, String protocolAndHostOverride);

    /**
     * Record an analytics event.
     */
    void recordEvent(AnalyticsEvent.EventBuilder eventBuilder);

    /**
     * Delete all analytics events.
     */
    void deleteAllEvents();

    /**
     * Send analytics events.
     */
    void sendEvents();
}
