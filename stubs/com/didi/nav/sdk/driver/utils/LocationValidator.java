// Stand-in for the navigation SDK's location check: a fix is usable when its coordinates are in range and not 0,0.
package com.didi.nav.sdk.driver.utils;

import h0.GpsLocation;

public final class LocationValidator {
    private LocationValidator() {
    }

    public static boolean isValid(GpsLocation location) {
        return location != null && location.latitude >= -90 && location.latitude <= 90
                && location.longitude >= -180 && location.longitude <= 180
                && !(location.latitude == 0 && location.longitude == 0);
    }
}
