package com.didi.sdk.business.api;

import android.util.Log;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * The app's event hub: every tracked event gets the common parameters and goes to the sinks that are attached
 * (the analytics layer attaches one); the hub also keeps the last events itself and logs them.
 */
public final class BusinessTrackerHub {

    private static final String TAG = "BusinessTrackerHub";
    private static final int KEEP = 500;

    public static final BusinessTrackerHub instance = new BusinessTrackerHub();

    /** Receives each event after the hub has added the common parameters. */
    public interface Sink {
        void onEvent(Event event);
    }

    /** One tracked event. */
    public static final class Event {
        public final String eventId;
        public final String label;
        public final Map<String, Object> params;
        public final long time;

        Event(String eventId, String label, Map<String, Object> params) {
            this.eventId = eventId;
            this.label = label;
            this.params = Collections.unmodifiableMap(params);
            this.time = System.currentTimeMillis();
        }

        @Override
        public String toString() {
            return eventId + (label == null ? "" : "[" + label + "]") + " " + params;
        }
    }

    private final String traceId = UUID.randomUUID().toString().replace("-", "");
    private final Map<String, Object> commonParams = new LinkedHashMap<>();
    private final List<Sink> sinks = new ArrayList<>();
    private final List<Event> recent = new ArrayList<>();
    private OmegaConfig config;

    private BusinessTrackerHub() {
    }

    public static BusinessTrackerHub getInstance() {
        return instance;
    }

    public static BusinessTrackerHub instance() {
        return instance;
    }

    public static BusinessTrackerHub getTracker() {
        return instance;
    }

    public synchronized void setup(OmegaConfig config) {
        this.config = config;
        if (config != null && config.getContext() != null) {
            com.didichuxing.omega.sdk.Omega.init(config.getContext());
        }
        if (config != null && config.getAppInfoProvider() != null) {
            OmegaConfig.AppInfoProvider p = config.getAppInfoProvider();
            commonParams.put("package", p.packageName());
            commonParams.put("virtual_package", p.virtualPackageName());
            commonParams.put("company_id", p.companyId());
            commonParams.put("channel", p.channel());
        }
    }

    public synchronized OmegaConfig getConfig() {
        return config;
    }

    public synchronized void putCommonParam(String key, Object value) {
        commonParams.put(key, value);
    }

    public String getTraceId() {
        return traceId;
    }

    public synchronized void addSink(Sink sink) {
        if (sink != null && !sinks.contains(sink)) {
            sinks.add(sink);
        }
    }

    public synchronized void removeSink(Sink sink) {
        sinks.remove(sink);
    }

    /** The events the hub still keeps, oldest first. */
    public synchronized List<Event> getRecentEvents() {
        return new ArrayList<>(recent);
    }

    public void track(String eventId) {
        emit(eventId, null, null);
    }

    public void track(String eventId, Map<String, ?> params) {
        emit(eventId, null, params);
    }

    public void track(String eventId, String label) {
        emit(eventId, label, null);
    }

    public void trackEvent(String eventId) {
        emit(eventId, null, null);
    }

    public void trackEvent(String eventId, Map<String, ?> params) {
        emit(eventId, null, params);
    }

    public void trackEvent(String eventId, String label, Map<String, ?> params) {
        emit(eventId, label, params);
    }

    public void trackSimpleEvent(String eventId) {
        emit(eventId, null, null);
    }

    public void trackEventWithoutParams(String eventId) {
        emit(eventId, null, null);
    }

    public void trackError(String name, Throwable t) {
        reportError(name, t);
    }

    public void reportError(String name, Throwable t) {
        Map<String, Object> params = new HashMap<>();
        params.put("name", name);
        if (t != null) {
            params.put("error", t.getClass().getName());
            params.put("message", String.valueOf(t.getMessage()));
            params.put("stack", Log.getStackTraceString(t));
        }
        emit("app_error", name, params);
    }

    private void emit(String eventId, String label, Map<String, ?> params) {
        if (eventId == null || eventId.isEmpty()) {
            return;
        }
        List<Sink> targets;
        Event event;
        synchronized (this) {
            Map<String, Object> all = new LinkedHashMap<>(commonParams);
            all.put("trace_id", traceId);
            if (params != null) {
                for (Map.Entry<String, ?> e : params.entrySet()) {
                    all.put(e.getKey(), e.getValue());
                }
            }
            event = new Event(eventId, label, all);
            recent.add(event);
            if (recent.size() > KEEP) {
                recent.remove(0);
            }
            targets = new ArrayList<>(sinks);
        }
        Log.d(TAG, event.toString());
        for (Sink sink : targets) {
            try {
                sink.onEvent(event);
            } catch (RuntimeException e) {
                Log.w(TAG, "sink failed for " + eventId, e);
            }
        }
    }
}
