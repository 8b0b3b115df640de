package z50;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.didi.sdk.business.api.AppHolder;

/**
 * The network the upgrade check goes over.
 */
public final class NetworkUtil {

    private NetworkUtil() {
    }

    /** "WIFI", "MOBILE", "NONE" (not connected) or "UNKNOWN" (no application yet). */
    @SuppressWarnings("deprecation")
    public static String getNetworkType() {
        Context context = AppHolder.getInstance().getApplication();
        if (context == null) {
            return "UNKNOWN";
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return "NONE";
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
    }
}
