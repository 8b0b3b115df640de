// Stand-in for the navigation SDK's day/night manager: keeps the last location and names its city with the platform geocoder.
package com.didi.nav.sdk.common.daynight;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;

import com.didi.map.outer.model.LatLng;

import java.util.List;

public final class DayNightManager {
    private static volatile Context context;
    private static volatile String cityName = "";

    private DayNightManager() {
    }

    public static void init(Context appContext) {
        context = appContext;
    }

    /** The city of the last location given (updateLocation); "" before one is named. */
    public static String getCurrentCityName() {
        return cityName;
    }

    public static void updateLocation(LatLng location) {
        Context c = context;
        if (c == null || location == null || !Geocoder.isPresent()) {
            return;
        }
        try {
            List<Address> found = new Geocoder(c).getFromLocation(location.latitude, location.longitude, 1);
            if (found != null && !found.isEmpty() && found.get(0).getLocality() != null) {
                cityName = found.get(0).getLocality();
            }
        } catch (java.io.IOException e) {
            // no geocoder answer: the city stays as it was
        }
    }
}
