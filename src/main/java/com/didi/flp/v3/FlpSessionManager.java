package com.didi.flp.v3;

import java.util.UUID;

/** One FLP session from the start of GPS/FLP listening to its stop: its id and start time. */
public final class FlpSessionManager {
    public static final FlpSessionManager INSTANCE = new FlpSessionManager();

    private String sessionId = "";
    private long startTime;
    private boolean active;

    private FlpSessionManager() {
    }

    /** Opens a session unless one is open. */
    public synchronized void start() {
        if (active) {
            return;
        }
        active = true;
        sessionId = UUID.randomUUID().toString();
        startTime = System.currentTimeMillis();
    }

    public synchronized void stop() {
        active = false;
    }

    public synchronized boolean isActive() {
        return active;
    }

    /** Id of the open or last session ("" before the first). */
    public synchronized String getSessionId() {
        return sessionId;
    }

    public synchronized long getStartTime() {
        return startTime;
    }
}
