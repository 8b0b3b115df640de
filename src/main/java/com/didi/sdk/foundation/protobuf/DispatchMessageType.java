package com.didi.sdk.foundation.protobuf;

/**
 * Types of the messages sent to the dispatch server (BinaryMsg.type of a kMsgTypeDispatchSvrNoRspReq).
 */
public enum DispatchMessageType {
    kDispatchMessageTypeDriverFilterOrderReq(1);

    private final int value;

    DispatchMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
