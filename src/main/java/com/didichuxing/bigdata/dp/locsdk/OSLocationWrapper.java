package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;

/** A system location with the local time at which it was received. */
public class OSLocationWrapper {

    private final Location location;
    private final long timestamp;

    public OSLocationWrapper(Location location, long timestamp) {
        this.location = location;
        this.timestamp = timestamp;
    }

    public Location getLocation() { return location; }

    /** Local receive time, in ms. */
    public long getTimestamp() { return timestamp; }

    /** Fix time of the location, in ms. */
    public long getTime() { return location != null ? location.getTime() : 0L; }
}
