package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** GNSS measurements of a VDR trace, as the measurement parser writes them. */
public final class GnssMeasurementsInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long mTimeStamp;
    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String measurements;

    private GnssMeasurementsInfo(Builder builder) {
        mTimeStamp = builder.mTimeStamp;
        measurements = builder.measurements;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<GnssMeasurementsInfo> {
        public Long mTimeStamp;
        public String measurements;

        public Builder() {
        }

        public Builder mTimeStamp(Long v) {
            mTimeStamp = v;
            return this;
        }

        public Builder measurements(String v) {
            measurements = v;
            return this;
        }


        @Override
        public GnssMeasurementsInfo build() {
            return new GnssMeasurementsInfo(this);
        }
    }
}
