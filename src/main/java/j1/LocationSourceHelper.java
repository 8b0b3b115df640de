package j1;

import android.location.Location;
import android.os.Bundle;

public class LocationSourceHelper {
    /**
     * The location must not be null. Missing extras or a missing key give 0.
     */
    public static int getGpsSource(Location location) {
        if (location.getExtras() == null) {
            return 0;
        }
        return location.getExtras().getInt("didi_gps_source", 0);
    }

    public static int getBtLocationSource(Location location) {
        if (location == null) {
            return -1;
        }
        Bundle bundle = location.getExtras();
        if (bundle == null) {
            return -1;
        }
        // Gives -1 for a null location, for missing extras, or when the key is absent.
        return bundle.getByte("didi_bt_loc_source", (byte) -1).byteValue();
    }

    public static boolean isSpecialGpsSource(Location location) {
        if (location == null || location.getExtras() == null) {
            return false;
        }
        int gpsSource = location.getExtras().getInt("didi_gps_source", 0);
        // Only the source values 11 and 12 count as special.
        if (gpsSource == 11 || gpsSource == 12) {
            return true;
        }
        return false;
    }
}
