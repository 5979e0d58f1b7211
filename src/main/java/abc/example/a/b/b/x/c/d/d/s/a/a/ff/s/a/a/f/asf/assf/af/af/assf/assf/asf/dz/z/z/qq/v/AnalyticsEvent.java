/*
 * Models one analytics event as public final fields, built in two stages. The static factories
 * create an EventBuilder for an event type and fill its detail, type and attribute values. Then
 * build attaches EventMetadata to produce the event. The timestamp is taken when the builder is
 * created, not when build runs. toString formats every field once and then reuses that string.
 */
package abc.example.a.b.b.x.c.d.d.s.a.a.ff.s.a.a.f.asf.assf.af.af.assf.assf.asf.dz.z.z.qq.v;

import android.app.Activity;

import com.crashlytics.android.answers.CustomEvent;
import com.crashlytics.android.answers.PredefinedEvent;

import java.util.Collections;
import java.util.Map;

public final class AnalyticsEvent {

    public enum EventType {
        START, RESUME, PAUSE, STOP, CRASH, INSTALL, CUSTOM, PREDEFINED
    }

    public final EventMetadata metadata;
    public final long timestamp;
    public final EventType type;
    /**
     * The factories that set details use a single-entry map; it stays null for custom and
     * predefined events.
     */
    public final Map<String, String> details;
    public final String customType;
    public final Map<String, Object> customAttributes;
    public final String predefinedType;
    public final Map<String, Object> predefinedAttributes;

    /**
     * Filled by the first toString call and returned on later calls; the references it prints are
     * all final, but the maps' contents are not re-read.
     */
    private String cachedToString;

    /**
     * Stores the runtime class name under "activity", so a subclass reports its own name; activity
     * must be non-null or getClass throws.
     */
    public static EventBuilder createActivityEvent(EventType type, Activity activity) {
        Map<String, String> details = Collections.singletonMap("activity",
                activity.getClass().getName());
        return new EventBuilder(type).setDetails(details);
    }

    /**
     * installedAt is stored as its decimal string, so 1500 becomes "1500".
     */
    public static EventBuilder createInstallEvent(long installedAt) {
        return new EventBuilder(AnalyticsEvent.EventType.INSTALL).setDetails(Collections
                .singletonMap("installedAt", String.valueOf(installedAt)));
    }

    public static EventBuilder createCrashEvent(String sessionId) {
        Map<String, String> details = Collections.singletonMap("sessionId", sessionId);
        return new EventBuilder(AnalyticsEvent.EventType.CRASH).setDetails(details);
    }

    /**
     * Reuses createCrashEvent, so the sessionId detail is kept and exceptionName is added as the
     * only custom attribute.
     */
    public static EventBuilder createCrashEventWithException(String sessionId,
            String exceptionName) {
        final EventBuilder builder = createCrashEvent(sessionId);
        return builder.setCustomAttributes(Collections.singletonMap("exceptionName", exceptionName));
    }

    /**
     * The values from pJ and pB become customType and customAttributes; details stays null.
     */
    public static EventBuilder createCustomEvent(CustomEvent customEvent) {
        return new EventBuilder(EventType.CUSTOM).setCustomType(customEvent.pJ()).setCustomAttributes(
                customEvent.pB());
    }

    /**
     * pz, pL and pB supply predefinedType, predefinedAttributes and customAttributes; details
     * stays null.
     */
    public static EventBuilder createPredefinedEvent(PredefinedEvent<?> predefinedEvent) {
        return new EventBuilder(EventType.PREDEFINED)
                .setPredefinedType(predefinedEvent.pz())
                .setPredefinedAttributes(predefinedEvent.pL())
                .setCustomAttributes(predefinedEvent.pB());
    }

    private AnalyticsEvent(EventMetadata metadata, long timestamp, EventType type,
            Map<String, String> details, String customType, Map<String, Object> customAttributes,
            String predefinedType, Map<String, Object> predefinedAttributes) {
        this.metadata = metadata;
        this.timestamp = timestamp;
        this.type = type;
        this.details = details;
        this.customType = customType;
        this.customAttributes = customAttributes;
        this.predefinedType = predefinedType;
        this.predefinedAttributes = predefinedAttributes;
    }

    @Override
    public String toString() {
        if (cachedToString == null) {
            cachedToString = "[" + getClass().getSimpleName() + ": timestamp=" + timestamp + ", type=" + type
                    + ", details=" + details + ", customType=" + customType + ", customAttributes="
                    + customAttributes + ", predefinedType=" + predefinedType
                    + ", predefinedAttributes=" + predefinedAttributes + ", metadata=[" + metadata
                    + "]]";
        }
        return cachedToString;
    }

    /**
     * Collects the parts of an event before metadata is known; each setter returns this so calls
     * can be chained, and a later call to the same setter replaces the earlier value.
     */
    static class EventBuilder {
        final EventType type;
        final long timestamp;
        Map<String, String> details;
        String customType;
        Map<String, Object> customAttributes;
        String predefinedType;
        Map<String, Object> predefinedAttributes;

        public EventBuilder(EventType type) {
            this.type = type;
            // Milliseconds since the epoch, captured once here; any delay before build is not
            // reflected in the event.
            timestamp = System.currentTimeMillis();
            // Unset parts stay null and build passes them through, so an event's map and type
            // fields may be null.
            details = null;
            customType = null;
            customAttributes = null;
            predefinedType = null;
            predefinedAttributes = null;
        }

        public EventBuilder setDetails(Map<String, String> details) {
            this.details = details;
            return this;
        }

        public EventBuilder setCustomType(String customTypeName) {
            this.customType = customTypeName;
            return this;
        }

        public EventBuilder setCustomAttributes(Map<String, Object> customAttributes) {
            this.customAttributes = customAttributes;
            return this;
        }

        public EventBuilder setPredefinedType(String predefinedType) {
            this.predefinedType = predefinedType;
            return this;
        }

        public EventBuilder setPredefinedAttributes(Map<String, Object> predefinedAttributes) {
            this.predefinedAttributes = predefinedAttributes;
            return this;
        }

        /**
         * Can be called more than once; the events share this builder's timestamp and map
         * references.
         */
        public AnalyticsEvent build(EventMetadata metadata) {
            return new AnalyticsEvent(metadata, timestamp, type, details, customType,
                    customAttributes, predefinedType, predefinedAttributes);
        }
    }
}
