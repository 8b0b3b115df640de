package torrotia;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.peltelin.driver.util.SystemServiceHelper;

public class NetworkUtils {
	public static boolean isNetworkAvailable(Context c) {
		ConnectivityManager cm =
				(ConnectivityManager) SystemServiceHelper.getSystemService(c.getApplicationContext(),
						Context.CONNECTIVITY_SERVICE);

		NetworkInfo ni = cm.getActiveNetworkInfo();
		// A network that is still connecting counts as available. No active network counts as
		// unavailable.
		return (ni != null && ni.isConnectedOrConnecting());
	}
}
