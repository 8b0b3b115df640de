package com.didi.sdk.foundation.protobuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Common push message (push type kPushMessageTypeCommonMsgReq): a message type and its text content.
 */
public final class CommonMsgReq extends Message {
    public static final Integer DEFAULT_RECOMMOND_TYPE = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer recommond_type;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String recommond_msg;

    public CommonMsgReq(Integer recommond_type, String recommond_msg) {
        this.recommond_type = recommond_type;
        this.recommond_msg = recommond_msg;
    }

    private CommonMsgReq(Builder builder) {
        this(builder.recommond_type, builder.recommond_msg);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CommonMsgReq && equals(recommond_type, ((CommonMsgReq) other).recommond_type) && equals(recommond_msg, ((CommonMsgReq) other).recommond_msg);
    }

    @Override
    public int hashCode() {
        return (recommond_type != null ? recommond_type.hashCode() : 0) * 37 + (recommond_msg != null ? recommond_msg.hashCode() : 0);
    }

    public static final class Builder extends Message.Builder<CommonMsgReq> {
        public Integer recommond_type;
        public String recommond_msg;

        public Builder() {
        }

        public Builder(CommonMsgReq message) {
            super(message);
            if (message != null) {
                recommond_type = message.recommond_type;
                recommond_msg = message.recommond_msg;
            }
        }

        public Builder recommond_type(Integer recommond_type) { this.recommond_type = recommond_type; return this; }

        public Builder recommond_msg(String recommond_msg) { this.recommond_msg = recommond_msg; return this; }

        @Override
        public CommonMsgReq build() {
            return new CommonMsgReq(this);
        }
    }
}
