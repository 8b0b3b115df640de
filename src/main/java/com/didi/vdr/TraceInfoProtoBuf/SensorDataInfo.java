package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import okio.ByteString;

/** One sensor event of a VDR trace: its kind and the event text. */
public final class SensorDataInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long mTimeStamp;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 3, type = Message.Datatype.STRING)
    public final String event;
    @ProtoField(tag = 4, type = Message.Datatype.BYTES)
    public final ByteString data;

    private SensorDataInfo(Builder builder) {
        mTimeStamp = builder.mTimeStamp;
        type = builder.type;
        event = builder.event;
        data = builder.data;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<SensorDataInfo> {
        public Long mTimeStamp;
        public Integer type;
        public String event;
        public ByteString data;

        public Builder() {
        }

        public Builder mTimeStamp(Long v) {
            mTimeStamp = v;
            return this;
        }

        public Builder type(Integer v) {
            type = v;
            return this;
        }

        public Builder event(String v) {
            event = v;
            return this;
        }

        public Builder data(ByteString v) {
            data = v;
            return this;
        }


        @Override
        public SensorDataInfo build() {
            return new SensorDataInfo(this);
        }
    }
}
