// Stand-in for the map engine's marker animation: its duration (no frames are drawn here).
package com.didi.map.outer.model.animation;

public abstract class Animation {
    private long duration;

    public void setDuration(long duration) { this.duration = duration; }
    public long getDuration() { return duration; }
}
