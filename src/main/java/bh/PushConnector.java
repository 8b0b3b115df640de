package bh;

import com.didi.sdk.push.PushClient;

/**
 * The app's push connection: whether it reconnects by itself, and its release at the end.
 */
public final class PushConnector {

    private static final PushConnector INSTANCE = new PushConnector();

    public volatile boolean autoReconnect;

    private PushConnector() {
    }

    public static PushConnector getInstance() {
        return INSTANCE;
    }

    public void setAutoReconnect(boolean autoReconnect) {
        this.autoReconnect = autoReconnect;
    }

    /** Closes the push connection; it stays closed whatever the reconnect setting. */
    public void release() {
        autoReconnect = false;
        PushClient.getClient().stopConnect();
    }
}
