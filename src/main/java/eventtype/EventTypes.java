package eventtype;

import com.didi.sdk.push.manager.DPushType;

/** The channels (event types) the message center takes messages from. */
public final class EventTypes {
    private EventTypes() {
    }

    public static boolean isSupported(String eventType) {
        for (DPushType type : DPushType.values()) {
            if (type.getName().equals(eventType)) {
                return true;
            }
        }
        return false;
    }
}
