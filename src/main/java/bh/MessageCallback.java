package bh;

/**
 * Receives each app push message that the push service gets: its message type and the decoded
 * message (a com.didi.sdk.protobuf.PushMsg).
 */
public interface MessageCallback<T> {
    void onMessage(int msgType, T message);
}
