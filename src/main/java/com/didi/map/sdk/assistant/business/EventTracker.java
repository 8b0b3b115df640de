package com.didi.map.sdk.assistant.business;

import com.didichuxing.omega.sdk.Omega;

import java.util.HashMap;
import java.util.Map;

/** The voice assistant's analytics events: built attribute by attribute, then sent to Omega. */
public final class EventTracker {

    private EventTracker() {
    }

    public static Event create(String eventId) {
        return new Event(eventId);
    }

    public static final class Event {
        public final String eventId;
        public final Map<String, Object> attrs = new HashMap<>();

        public Event(String eventId) {
            this.eventId = eventId;
        }

        public Event put(String key, Object value) {
            attrs.put(key, value);
            return this;
        }

        public void send() {
            Omega.trackEvent(eventId, attrs);
        }
    }
}
