package is;

import android.util.Log;

import com.didi.common.map.MapVendor;
import com.sdk.address.util.BelriRelUtil;

/** Helpers of the departure store: its log and the map SDK name that its requests carry. */
public final class CommonUtils {

    private CommonUtils() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static String getMapSdkType(MapVendor vendor) {
        return vendor == null ? "" : BelriRelUtil.getMapName(vendor);
    }
}
