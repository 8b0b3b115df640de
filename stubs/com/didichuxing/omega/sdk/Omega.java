// Stand-in for the analytics SDK: records each tracked event in memory and in the log.
package com.didichuxing.omega.sdk;

import android.content.Context;
import android.util.Log;

import com.didichuxing.omega.sdk.common.record.Event;

import java.util.ArrayList;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

public class Omega {
    public static final String TAG = "Omega";
    /** The oldest events are dropped beyond this many. */
    public static final int MAX_RECORDED = 2000;

    public static volatile Context appContext;
    private static final Deque<Event> RECORDED = new ArrayDeque<>();
    private static final Random RANDOM = new Random();
    private static volatile String omegaId;

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            if (appContext instanceof android.app.Application) {
                com.didichuxing.omega.sdk.analysis.AnalysisActivityListener.register((android.app.Application) appContext);
            }
        }
    }

    public static Event newEvent(String eventId) {
        return new Event(eventId);
    }

    public static void trackEvent(String eventId) {
        trackEvent(new Event(eventId));
    }

    public static void trackEvent(String eventId, String label) {
        trackEvent(eventId, label, null);
    }

    @SuppressWarnings("unchecked")
    public static void trackEvent(String eventId, Map<String, ?> attrs) {
        Event event = new Event(eventId);
        event.putAllAttrs((Map<String, Object>) attrs);
        trackEvent(event);
    }

    public static void trackEvent(String eventId, String label, Map<String, ?> attrs) {
        Event event = new Event(eventId);
        if (label != null) {
            event.putAttr("label", label);
        }
        if (attrs != null) {
            for (Map.Entry<String, ?> e : attrs.entrySet()) {
                event.putAttr(e.getKey(), e.getValue());
            }
        }
        trackEvent(event);
    }

    public static void trackEvent(Event event) {
        if (event == null) {
            return;
        }
        synchronized (RECORDED) {
            RECORDED.addLast(event);
            while (RECORDED.size() > MAX_RECORDED) {
                RECORDED.removeFirst();
            }
        }
        Log.i(TAG, event.toJson());
    }

    /** Tracks the event with the given probability (0..1). */
    public static void trackEventSampled(Event event, double sampleRate) {
        if (RANDOM.nextDouble() < sampleRate) {
            trackEvent(event);
        }
    }

    public static void trackEventSampled(Event event, float sampleRate) {
        trackEventSampled(event, (double) sampleRate);
    }

    /** One id for this install's process life. */
    public static String getOmegaId() {
        if (omegaId == null) {
            synchronized (Omega.class) {
                if (omegaId == null) {
                    omegaId = UUID.randomUUID().toString().replace("-", "");
                }
            }
        }
        return omegaId;
    }

    /** No advertising id on this device. */
    public static String getOAID() {
        return "";
    }
}
