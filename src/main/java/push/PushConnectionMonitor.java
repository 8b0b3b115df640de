package push;

import com.didi.sdk.push.PushClient;
import com.didi.sdk.push.PushConnResult;
import com.didi.sdk.push.PushConnectionListener;

public class PushConnectionMonitor {

    /**
     * Set to true by the first connection callback and never reset to false here.
     */
    public static boolean connected = false;

    public static boolean getConnected() {
        return connected;
    }

    public static boolean setConnected(boolean connected) {
        PushConnectionMonitor.connected = connected;
        return connected;
    }

    // Marks the channel as connected on the first connection callback, then stops listening.
    public static void listenConnection() {
        try {
            // The listener unregisters itself after its first callback, so later connection events
            // are ignored.
            PushConnectionListener listener = new PushConnectionListener() {
                @Override
                public void onConnection(PushConnResult result) {
                    setConnected(true);
                    PushClient.getClient().unregisterConnectionListener(this);
                }
            };
            PushClient.getClient().registerConnectionListener(listener);
        } catch (Throwable t) {
            //ignore
        }
    }
}
