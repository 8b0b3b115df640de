package uw;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;

public class LocationInfoProvider {
    /**
     * Returns null for a null context and an empty string when no location is available.
     */
    public String getId(Context context) {
        if (context == null) {
            return null;
        }

        StringBuilder result = new StringBuilder();
        // Only the last location the manager already holds is read here; no new fix is requested.
        DIDILocation location = DIDILocationManager.getInstance(context).getLastLocation();
        if (location != null) {
            double lat = location.getLongitude();
            double lng = location.getLatitude();
            double alt = location.getAltitude();
            double spd = location.getBearing();
            double ang = location.getSpeed();
            double acc = location.getAccuracy();
            long tm = location.getTime();
            int auto = location.getAutoFlag();

            // Seven comma-separated fields precede the flag, e.g.
            // "30.5,104.1,0.0,0.0,0.0,10.0,1700000000000,N".
            result.append(lat).append(",")
                    .append(lng).append(",")
                    .append(alt).append(",")
                    .append(spd).append(",")
                    .append(ang).append(",")
                    .append(acc).append(",")
                    .append(tm).append(",");
            // Positive values give "M", zero or negative give "N".
            if (auto > 0) {
                result.append("M");
            } else {
                result.append("N");
            }
            // The message is appended as a trailing field only when non-null, so a reader must
            // accept seven or eight commas.
            String msg = location.getProvider();
            if (msg != null) {
                result.append(",").append(msg);
            }
        }

        return result.toString();
    }
}
