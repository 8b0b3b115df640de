package com.didi.sdk.messagecenter;

public interface ResponseCallback {
    void onResponse(Response response);

    /**
     * seqId is stored as passed, without a copy.
     */
    class Response {
        public int retCode;
        public int msgType;
        public byte[] seqId;

        public Response(int retCode, int msgType, byte[] seqId) {
            this.retCode = retCode;
            this.msgType = msgType;
            this.seqId = seqId;
        }
    }
}
