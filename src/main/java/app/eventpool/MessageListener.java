package app.eventpool;

import talvibex.EventMessage;

/**
 * Only onData is called from the event pool.
 */
public interface MessageListener {
    void onData(String eventName, String params, byte[] data, int dataOffset, int dataLength);

    void onMessage(EventMessage msg);

    void onMessageDropped(EventMessage msg);
}
