// Stand-in for the push SDK's received-message base: the long-link message type, its sequence id and raw bytes.
package com.didi.sdk.push;

public class PushResponse {
    protected final int msgType;
    protected final byte[] seqId;
    protected final byte[] originData;

    public PushResponse(int msgType, byte[] seqId, byte[] originData) {
        this.msgType = msgType;
        this.seqId = seqId;
        this.originData = originData;
    }

    public int getMsgType() {
        return msgType;
    }

    public byte[] getSeqId() {
        return seqId;
    }

    public byte[] getOriginData() {
        return originData;
    }
}
