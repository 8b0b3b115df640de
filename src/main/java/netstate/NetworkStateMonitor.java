package netstate;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;

import com.didi.sdk.business.api.AppContextProvider;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when a network becomes available; it watches the app's default network from
 * the first listener on.
 */
public final class NetworkStateMonitor {

    /** Told that a network became available. */
    public interface NetworkListener {
        void onNetworkAvailable();
    }

    private static final NetworkStateMonitor INSTANCE = new NetworkStateMonitor();

    private final List<NetworkListener> listeners = new CopyOnWriteArrayList<>();

    private final ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
        @Override
        public void onAvailable(Network network) {
            for (NetworkListener listener : listeners) {
                listener.onNetworkAvailable();
            }
        }
    };

    private NetworkStateMonitor() {
    }

    public static NetworkStateMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void addListener(NetworkListener listener) {
        listeners.add(listener);
        if (listeners.size() == 1) {
            Context context = AppContextProvider.getInstance().getAppContext();
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (manager != null) {
                manager.registerDefaultNetworkCallback(callback);
            }
        }
    }
}
