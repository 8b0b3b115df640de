package com.didi.sdk.messagecenter.model;

import com.squareup.wire.Message;

/**
 * A long-link message: the raw bytes and the wire message of type T decoded from them.
 */
public class BaseMessage<T extends Message> extends PushMessage {
    public T msg;
    public byte[] raw;
}
