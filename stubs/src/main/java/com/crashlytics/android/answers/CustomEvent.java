// Stand-in for Crashlytics Answers' CustomEvent (plain): a named event with custom attributes.
package com.crashlytics.android.answers;

import java.util.HashMap;
import java.util.Map;

public class CustomEvent {
    private final String eventName;
    private final Map<String, Object> customAttributes = new HashMap<>();

    public CustomEvent(String eventName) {
        this.eventName = eventName;
    }

    /** The custom event type. */
    public String pJ() {
        return eventName;
    }

    /** The custom attributes. */
    public Map<String, Object> pB() {
        return customAttributes;
    }
}
