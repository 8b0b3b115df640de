package k60;

import android.util.Log;

/** Log of the domain-suffix service. */
public final class DomainLog {
    public static final String TAG = "DomainService";

    private DomainLog() {
    }

    public static void log(String msg) {
        Log.i(TAG, String.valueOf(msg));
    }
}
