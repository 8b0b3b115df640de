package com.didi.sdk.foundation.push.didi.listener.base;

import com.didi.sdk.foundation.protobuf.MsgType;
import com.didi.sdk.foundation.protobuf.PushMessageType;
import com.squareup.wire.Wire;

/**
 * A push listener of one message type (and push type) whose payload is parsed into T and handed
 * to onReceive on the thread it chooses. Registered ones are found as services.
 */
public interface DiPushListener<T> {

    enum ThreadMode {
        MAIN, BACKGROUND, ASYNC
    }

    MsgType messageType();

    /** Push type inside app push messages; null takes every one. */
    PushMessageType getPushMessageType();

    Class<T> getMsgClass();

    void onReceive(Wire wire, T msg);

    ThreadMode listenerThreadMode();

    default PushMessageType dataSource() {
        return getPushMessageType();
    }

    default Class<T> getPayloadClass() {
        return getMsgClass();
    }

    default void deliver(Wire wire, T msg) {
        onReceive(wire, msg);
    }
}
