// Stand-in for the Bluetooth protocol library's base message: every message carries its message type.
package com.didi.bluetooth.protocol.base;

public class BaseBLEData {
    private final int messageType;

    public BaseBLEData(int messageType) {
        this.messageType = messageType;
    }

    /** The message type, which picks the protocol that encodes it. */
    public int getMessageType() {
        return messageType;
    }
}
