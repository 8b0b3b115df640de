// Stand-in for the security tracker SDK's tracked event: its kind flags (bits).
package com.didichuxing.tracklib.model;

public class TrackEvent {
    private final int flags;

    public TrackEvent(int flags) {
        this.flags = flags;
    }

    public int getFlags() {
        return flags;
    }
}
