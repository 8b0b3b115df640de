// Stand-in for the push SDK's raw-bytes message: delivered to listeners of a plain message-type key.
package com.didi.sdk.push;

public class ByteArrayPushResponse extends PushResponse {
    public ByteArrayPushResponse(int msgType, byte[] seqId, byte[] data) {
        super(msgType, seqId, data);
    }

    public byte[] getData() {
        return originData;
    }
}
