// Stand-in for the push SDK's raw-data listener: receives the bytes of one message type (and push type, when not 0).
package com.didi.sdk.dpush;

import com.didi.sdk.dpush.thread.ThreadMode;

public abstract class AbsPushRcvDataListener {
    public abstract int getMsgType();

    /** Push type inside app push messages; 0 takes every message of the message type. */
    public abstract int getPushType();

    public abstract void onReceive(byte[] data);

    public ThreadMode dispatchThreadMode() {
        return ThreadMode.ASYNC;
    }
}
