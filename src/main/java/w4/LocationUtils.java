package w4;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

/** The user's last known position, from the location service; null without a fix. */
public final class LocationUtils {
    private LocationUtils() {
    }

    public static LatLng getLastLocation(Context context) {
        DIDILocation fix = DIDILocationManager.getInstance(context).getLastKnownLocation();
        return fix == null ? null : new LatLng(fix.getLatitude(), fix.getLongitude());
    }
}
