package subscribe;

import com.didi.sdk.messagecenter.model.PushMessage;

/** Gets each message of the subscribed classes, on the main thread. */
public interface MessageCallback<T extends PushMessage> {
    void onReceive(T message);
}
