package com.didi.security.wireless.env.touch;

import android.view.MotionEvent;

import java.util.ArrayDeque;
import java.util.Deque;

/**
 * The newer touch collection: each event's page, action, position, time and tool type is cached (the newest
 * {@link #MAX_EVENTS}) for the security reports, instead of being grouped into strokes.
 */
public final class MotionEventCacheCollector {

    public static final int MAX_EVENTS = 500;

    private static final Deque<String> EVENTS = new ArrayDeque<>();

    private MotionEventCacheCollector() {
    }

    public static void collect(MotionEvent event, String pageName) {
        if (event == null) {
            return;
        }
        String line = pageName + "," + event.getActionMasked() + "," + event.getX() + "," + event.getY() + ","
                + event.getEventTime() + "," + event.getToolType(0);
        synchronized (EVENTS) {
            EVENTS.addLast(line);
            while (EVENTS.size() > MAX_EVENTS) {
                EVENTS.removeFirst();
            }
        }
    }
}
