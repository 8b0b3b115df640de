// Stand-in for the push SDK's binary message (wire 1.x message): a typed payload.
package com.didi.sdk.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

public final class BinaryMsg extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 2, type = Message.Datatype.BYTES)
    public final ByteString payload;

    public BinaryMsg(Integer type, ByteString payload) {
        this.type = type;
        this.payload = payload;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof BinaryMsg && equals(type, ((BinaryMsg) other).type)
                && equals(payload, ((BinaryMsg) other).payload);
    }

    @Override
    public int hashCode() {
        return (type != null ? type.hashCode() : 0) * 37 + (payload != null ? payload.hashCode() : 0);
    }
}
