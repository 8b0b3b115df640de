package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Unified (DMC) push message (push type kPushMessageTypeUnifyReq): a message id and its JSON body.
 */
public final class UnifyReq extends Message {
    public static final Integer DEFAULT_ID = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer id;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String msg_body;

    public UnifyReq(Integer id, String msg_body) {
        this.id = id;
        this.msg_body = msg_body;
    }

    private UnifyReq(Builder builder) {
        this(builder.id, builder.msg_body);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UnifyReq && equals(id, ((UnifyReq) other).id) && equals(msg_body, ((UnifyReq) other).msg_body);
    }

    @Override
    public int hashCode() {
        return (id != null ? id.hashCode() : 0) * 37 + (msg_body != null ? msg_body.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<UnifyReq> {
        public Integer id;
        public String msg_body;

        public Builder() {
        }

        public Builder(UnifyReq message) {
            super(message);
            if (message != null) {
                id = message.id;
                msg_body = message.msg_body;
            }
        }

        public Builder id(Integer id) { this.id = id; return this; }

        public Builder msg_body(String msg_body) { this.msg_body = msg_body; return this; }

        @Override
        public UnifyReq build() {
            return new UnifyReq(this);
        }
    }
}
