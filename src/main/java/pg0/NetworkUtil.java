package pg0;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

public class NetworkUtil {

    /**
     * Connected means an active network with any of the listed transports, or a validated one. A
     * missing network or missing capabilities gives false.
     */
    public static boolean isNetworkConnected(Context context) throws Exception {
        ConnectivityManager connectivityManager = (ConnectivityManager) com.peltelin.driver.util.SystemServiceUtil.getSystemService(context.getApplicationContext(), Context.CONNECTIVITY_SERVICE);
        Network network = connectivityManager.getActiveNetwork();
        if (network == null) {
            return false;
        }
        NetworkCapabilities capabilities = connectivityManager.getNetworkCapabilities(network);
        return capabilities != null && (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                || capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED));
    }
}
