// Stand-in for the map SDK's traffic-event layer: keeps each reported road event (type, report id, position) that the map would draw.
package com.didi.map.common;

import com.didi.map.outer.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class TrafficEventManager {
    private static final TrafficEventManager INSTANCE = new TrafficEventManager();

    /** One reported event. */
    public static final class TrafficEvent {
        public final int type;
        public final String reportId;
        public final LatLng position;

        TrafficEvent(int type, String reportId, LatLng position) {
            this.type = type;
            this.reportId = reportId;
            this.position = position;
        }
    }

    private final List<TrafficEvent> events = new ArrayList<>();

    private TrafficEventManager() {
    }

    public static TrafficEventManager getInstance() {
        return INSTANCE;
    }

    public synchronized void reportTrafficEvent(int type, String reportId, LatLng position) {
        events.add(new TrafficEvent(type, reportId, position));
    }

    public synchronized List<TrafficEvent> getEvents() {
        return Collections.unmodifiableList(new ArrayList<>(events));
    }
}
