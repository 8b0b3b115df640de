package push;

import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.squareup.wire.Message;

import java.math.BigInteger;

/** The app's push long link as senders see it: sends a message, tells whether it is up. */
public final class PushConnection {

    private static final PushConnection INSTANCE = new PushConnection();

    private PushConnection() {
    }

    public static PushConnection getInstance() {
        return INSTANCE;
    }

    /** The sequence id of the sent message. */
    public BigInteger sendMessage(int type, Message message) {
        return DiPushCenter.sendMessage(type, message);
    }

    public boolean isConnected() {
        return DiPushCenter.INSTANCE.isConnected();
    }
}
