package core;

import com.didi.sdk.dpush.AbsPushRcvDataListener;
import com.didi.sdk.foundation.push.didi.DiPushCenter;
import com.didi.sdk.messagecenter.SubscribeCenter;
import com.didi.sdk.messagecenter.model.ExternalMessage;
import com.didi.sdk.push.manager.DPushType;

import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.Set;

import ht.PushDispatcher;
import ht.PushListener;

/**
 * Brings messages to the subscribers: the pushes that arrive on the vendor channels, and those of
 * each own-link topic that is subscribed.
 */
public final class MessageCenterCore {

    private static final MessageCenterCore INSTANCE = new MessageCenterCore();

    private final Set<Integer> topics = new HashSet<>();
    private boolean initialized;

    /** Vendor pushes, as the push dispatcher hands them to its external-push listeners. */
    private final PushListener externalListener = new PushListener() {
        @Override
        public DPushType pushType() {
            return DPushType.EXTERNAL_PUSH;
        }

        @Override
        public void onPush(String push, ExternalMessage.Action action, String pushType) {
            if (action != ExternalMessage.Action.CLICK && push != null) {
                SubscribeCenter.getInstance().dispatch(pushType, "", push.getBytes(StandardCharsets.UTF_8));
            }
        }
    };

    private MessageCenterCore() {
    }

    public static MessageCenterCore getInstance() {
        return INSTANCE;
    }

    public synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        PushDispatcher.getInstance().registerListener(externalListener);
    }

    /** Listens to the own link's messages of this type (once). */
    public synchronized void listenTopic(final int msgType) {
        if (!topics.add(msgType)) {
            return;
        }
        DiPushCenter.INSTANCE.addListener(new AbsPushRcvDataListener() {
            @Override
            public int getMsgType() {
                return msgType;
            }

            @Override
            public int getPushType() {
                return 0;
            }

            @Override
            public void onReceive(byte[] data) {
                SubscribeCenter.getInstance().dispatch(DPushType.TENCENT_PUSH.getName(), String.valueOf(msgType), data);
            }
        });
    }
}
