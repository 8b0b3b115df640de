package com.didi.sdk.foundation.protobuf;

/**
 * Push types carried inside app push messages (PushMsg.type).
 */
public enum PushMessageType {
    kPushMessageTypeCommonMsgReq(1),
    kPushMessageTypeUnifyReq(2),
    kPushMessageTypeTransBackendRsp(3);

    private final int value;

    PushMessageType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
