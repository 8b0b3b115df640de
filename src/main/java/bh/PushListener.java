package bh;

/**
 * Receives the content of the common push messages of one message type.
 */
public interface PushListener {
    int getMsgType();

    void onMessage(String msg);
}
