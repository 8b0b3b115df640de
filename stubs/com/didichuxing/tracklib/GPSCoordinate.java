// Stand-in for the safety tracker SDK's coordinate system value (e.g. "wgs84", "gcj02"): its code.
package com.didichuxing.tracklib;

public class GPSCoordinate {
    private final String code;

    public GPSCoordinate(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }
}
