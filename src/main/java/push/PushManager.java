package push;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.push.didi.DiPushCenter;

import java.math.BigInteger;

/** The push long link as the business parts use it: their data listeners and raw messages go through the push centre. */
public final class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void addDataListener(AbsPushRcvDataListener listener) {
        DiPushCenter.INSTANCE.addListener(listener);
    }

    /** Sends the bytes as a message of msgType; the message's sequence id. */
    public BigInteger sendMessage(int msgType, byte[] bytes) {
        return DiPushCenter.sendBytes(msgType, bytes);
    }
}
