package com.didi.sdk.foundation.protobuf;

/**
 * Where the reported position came from; the value is what the coordinate report carries.
 */
public enum GPSSource {
    GPSSourceFromGPSModel(1),
    GPSSourceFromNetwork(2);

    public final int value;

    GPSSource(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
