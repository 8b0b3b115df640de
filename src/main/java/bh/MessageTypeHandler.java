package bh;

/**
 * Handles the raw bytes of one push message type.
 */
public interface MessageTypeHandler {
    int getMsgType();

    void handle(byte[] data);
}
