package assistant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.didi.sdk.foundation.push.didi.DiPushCenterTest;
import com.didi.sdk.foundation.push.didi.connection.PushConnService;
import com.didi.sdk.foundation.push.didi.notification.PushNotificationProvider;
import com.didi.sdk.push.PushClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class QuietInitializerTest {

    @After
    public void tearDown() throws InterruptedException {
        AssistantReceiver.cancel();
        PushConnService.stop();
        DiPushCenterTest.joinConnectThreads();
        PushClient.getClient().stopConnect();
    }

    /** Tells the registered network callbacks that the network is available. */
    private static void networkAvailable() {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        for (ConnectivityManager.NetworkCallback callback : shadowOf(manager).getNetworkCallbacks()) {
            callback.onAvailable(manager.getActiveNetwork());
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The start runs the registered init service, which registers the push state monitor: with the
     * network available and the push service's link down, the link is opened again; once cancelled,
     * network changes do nothing.
     */
    @Test
    public void startRegistersTheMonitorThatReopensTheLink() throws InterruptedException {
        assertNotNull(AssistantReceiver.pushStateMonitor);
        Robolectric.buildService(PushConnService.class).create().startCommand(0, 1);
        PushConnService.updateState(PushNotificationProvider.TYPE_DISCONNECTED);
        networkAvailable();
        // opening (or, where a push host that an earlier test left answers at once, open)
        assertTrue(PushConnService.getState() != PushNotificationProvider.TYPE_DISCONNECTED);

        AssistantReceiver.cancel();
        assertNull(AssistantReceiver.pushStateMonitor);
        // the link the monitor opened has made its attempt (a push host an earlier test left may answer it)
        DiPushCenterTest.joinConnectThreads();
        PushClient.getClient().stopConnect();
        PushConnService.updateState(PushNotificationProvider.TYPE_DISCONNECTED);
        networkAvailable();
        assertEquals(PushNotificationProvider.TYPE_DISCONNECTED, PushConnService.getState());
    }
}
