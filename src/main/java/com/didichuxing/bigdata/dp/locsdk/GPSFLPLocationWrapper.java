package com.didichuxing.bigdata.dp.locsdk;

/**
 * Holds a DIDILocation; the public field and the getter return the same reference.
 */
public class GPSFLPLocationWrapper {
    public DIDILocation location;

    public GPSFLPLocationWrapper(DIDILocation location) {
        this.location = location;
    }

    public DIDILocation getLocation() {
        return location;
    }
}
