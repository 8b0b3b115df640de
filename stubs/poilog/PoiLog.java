// Stand-in for the POI SDK's log: lines go to the platform log.
package poilog;

import android.util.Log;

public final class PoiLog {
    private PoiLog() {
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
