package network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;

import com.didi.mapbizinterface.protobuf.NetworkState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** Network state from the platform's connectivity and telephony managers. */
@RunWith(RobolectricTestRunner.class)
public class NetworkMonitorTest {

    static NetworkInfo info(int type, boolean connected) {
        return ShadowNetworkInfo.newInstance(connected ? NetworkInfo.DetailedState.CONNECTED
                        : NetworkInfo.DetailedState.DISCONNECTED, type, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
    }

    @Test
    public void stateFollowsWifiThenTheRadioType() {
        Context app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        NetworkMonitor monitor = new NetworkMonitor();
        assertEquals(NetworkState.NET_UNKNOWN, monitor.getNetworkState()); // before init
        assertFalse(monitor.isNetworkAvailable());
        monitor.init(app);

        shadowOf(cm).setActiveNetworkInfo(info(ConnectivityManager.TYPE_WIFI, true));
        assertEquals(NetworkState.NET_WIFI, monitor.getNetworkState());
        assertTrue(monitor.isNetworkAvailable());

        // Within 950 ms the cached info answers; after it, the new one.
        shadowOf(cm).setActiveNetworkInfo(info(ConnectivityManager.TYPE_MOBILE, false));
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(NetworkState.NET_WIFI, monitor.getNetworkState());
        assertFalse(monitor.isWifiConnected()); // reads the platform directly
        ShadowSystemClock.advanceBy(Duration.ofMillis(950));
        assertEquals(NetworkState.NET_4G, monitor.getNetworkState());
        assertFalse(monitor.isNetworkAvailable());

        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_UMTS);
        assertEquals(NetworkState.NET_3G, monitor.getNetworkState());
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals(NetworkState.NET_2G, monitor.getNetworkState());
        shadowOf(tm).setNetworkType(TelephonyManager.NETWORK_TYPE_NR);
        assertEquals(NetworkState.NET_UNKNOWN, monitor.getNetworkState());
    }

    @Test
    public void cellLevelIsAPercentOfTheLevels() {
        NetworkMonitor monitor = new NetworkMonitor();
        assertEquals(-1, monitor.getCellLevel());
        monitor.init(RuntimeEnvironment.getApplication());
        NetworkMonitor.SignalListener l = monitor.signalListener;
        l.currentLevel = 0;
        assertEquals(20, monitor.getCellLevel());
        l.currentLevel = 4;
        assertEquals(100, monitor.getCellLevel());
        l.currentLevel = 7;
        assertEquals(100, monitor.getCellLevel());
        l.currentLevel = -1;
        assertEquals(-1, monitor.getCellLevel());
    }

    /** After init the platform's signal strength reaches the level. */
    @Test
    public void cellLevelFollowsTheSignalStrength() {
        Context app = RuntimeEnvironment.getApplication();
        TelephonyManager tm = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
        NetworkMonitor monitor = new NetworkMonitor();
        monitor.init(app);

        shadowOf(tm).setSignalStrength(new SignalStrength() {
            @Override
            public int getLevel() {
                return 3;
            }
        });

        assertEquals(80, monitor.getCellLevel());
    }
}
