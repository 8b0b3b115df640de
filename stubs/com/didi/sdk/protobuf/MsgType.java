// Stand-in for the push SDK's long-link message types (wire enum).
package com.didi.sdk.protobuf;

import com.squareup.wire.ProtoEnum;

public enum MsgType implements ProtoEnum {
    kMsgTypeAppPushMessageReq(0x0100),
    kMsgTypeTransRsp(0x0101),
    kMsgTypeCdntSvrDownReq(0x0200),
    kMsgTypeDispatchSvrNoRspReq(0x0300),
    kMsgTypeCollectSvrNoRspReq(0x0400);

    private final int value;

    MsgType(int value) {
        this.value = value;
    }

    @Override
    public int getValue() {
        return value;
    }

    public static MsgType valueOf(int value) {
        for (MsgType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return null;
    }
}
