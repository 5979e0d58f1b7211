// Stand-in for Crashlytics Answers' PredefinedEvent (plain): an event of a predefined type with
// predefined and custom attributes.
package com.crashlytics.android.answers;

import java.util.HashMap;
import java.util.Map;

public abstract class PredefinedEvent<T extends PredefinedEvent> {
    private final Map<String, Object> predefinedAttributes = new HashMap<>();
    private final Map<String, Object> customAttributes = new HashMap<>();

    /** The predefined event type. */
    public abstract String pz();

    /** The predefined attributes. */
    public Map<String, Object> pL() {
        return predefinedAttributes;
    }

    /** The custom attributes. */
    public Map<String, Object> pB() {
        return customAttributes;
    }
}
