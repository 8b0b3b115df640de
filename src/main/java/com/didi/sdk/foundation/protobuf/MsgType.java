package com.didi.sdk.foundation.protobuf;

/**
 * Long-link message types; the values are those of the push SDK's com.didi.sdk.protobuf.MsgType.
 */
public enum MsgType {
    kMsgTypeAppPushMessageReq(0x0100),
    kMsgTypeTransRsp(0x0101),
    kMsgTypeCdntSvrDownReq(0x0200),
    kMsgTypeDispatchSvrNoRspReq(0x0300),
    kMsgTypeCollectSvrNoRspReq(0x0400);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
