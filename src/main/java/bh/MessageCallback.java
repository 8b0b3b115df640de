package bh;

/**
 * Receives each message that the push service gets, with its message type.
 */
public interface MessageCallback<T> {
    void onMessage(int msgType, T message);
}
