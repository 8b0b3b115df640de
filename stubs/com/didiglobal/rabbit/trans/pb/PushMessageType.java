// Stand-in for the Rabbit transport SDK's app push message types (values as the push SDK's own PushMessageType).
package com.didiglobal.rabbit.trans.pb;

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
