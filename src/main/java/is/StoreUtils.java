package is;

import android.content.Context;
import android.util.Log;

/** Helpers of the location stores: the requester type they send, and their log. */
public final class StoreUtils {

    /** The requester type of this app's POI requests (the one gf0's home/company requests send). */
    public static final String REQUESTER_TYPE = "1";

    private StoreUtils() {
    }

    public static String getRequesterType(Context context) {
        return REQUESTER_TYPE;
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
