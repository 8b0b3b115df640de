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
        DIDILocation location = DIDILocationManager.hundredsixtynineaonjhzzal(context).hundredsixtyninelzbzc();
        if (location != null) {
            double lat = location.hundredsixtynineaonjhzzal();
            double lng = location.hundredsixtyninedzmouzegt();
            double alt = location.hundredsixtyninegrxuuixte();
            double spd = location.hundredsixtyninepmbrnhue();
            double ang = location.hundredsixtyninesoligni();
            double acc = location.hundredsixtyninegszafuonv();
            long tm = location.hundredsixtyninedaemm();
            int auto = location.hundredsixtynineexpecv();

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
            String msg = location.hundredsixtyninedshpfys();
            if (msg != null) {
                result.append(",").append(msg);
            }
        }

        return result.toString();
    }
}
