// Stand-in for the push SDK's app push message: the decoded PushMsg, delivered to listeners of an app-push key.
package com.didi.sdk.push;

import com.didi.sdk.protobuf.PushMsg;

public class PushMsgResponse extends PushResponse {
    private final PushMsg pushMsg;

    public PushMsgResponse(int msgType, byte[] seqId, byte[] originData, PushMsg pushMsg) {
        super(msgType, seqId, originData);
        this.pushMsg = pushMsg;
    }

    public PushMsg getPushMsg() {
        return pushMsg;
    }
}
