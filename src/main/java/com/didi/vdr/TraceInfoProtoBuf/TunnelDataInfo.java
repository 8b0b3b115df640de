package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A tunnel flag change of a VDR trace. */
public final class TunnelDataInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long mTimeStamp;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer flag;

    private TunnelDataInfo(Builder builder) {
        mTimeStamp = builder.mTimeStamp;
        flag = builder.flag;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<TunnelDataInfo> {
        public Long mTimeStamp;
        public Integer flag;

        public Builder() {
        }

        public Builder mTimeStamp(Long v) {
            mTimeStamp = v;
            return this;
        }

        public Builder flag(Integer v) {
            flag = v;
            return this;
        }


        @Override
        public TunnelDataInfo build() {
            return new TunnelDataInfo(this);
        }
    }
}
