package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** A slope status change of a VDR trace. */
public final class SlopeDataInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long mTimeStamp;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer status;

    private SlopeDataInfo(Builder builder) {
        mTimeStamp = builder.mTimeStamp;
        status = builder.status;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<SlopeDataInfo> {
        public Long mTimeStamp;
        public Integer status;

        public Builder() {
        }

        public Builder mTimeStamp(Long v) {
            mTimeStamp = v;
            return this;
        }

        public Builder status(Integer v) {
            status = v;
            return this;
        }


        @Override
        public SlopeDataInfo build() {
            return new SlopeDataInfo(this);
        }
    }
}
