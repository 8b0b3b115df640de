package network;

import android.content.Context;

import com.didi.sdk.tools.utils.NetworkUtil;

/** Name of the current network type: "NONE" when not connected, else wifi/2G/3G/4G/UNKNOWN. */
public final class NetworkTypeHelper {

    private NetworkTypeHelper() {
    }

    public static String getNetworkTypeFor(Context context) {
        if (!NetworkUtil.isNetworkConnected(context)) {
            return "NONE";
        }
        try {
            return NetworkUtil.getNetworkType(context);
        } catch (RuntimeException e) {
            return "UNKNOWN";
        }
    }
}
