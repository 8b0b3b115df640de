// Stand-in for the address SDK's log: lines go to the platform log.
package addressbase;

import android.util.Log;

public final class AddressLogger {
    private AddressLogger() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
