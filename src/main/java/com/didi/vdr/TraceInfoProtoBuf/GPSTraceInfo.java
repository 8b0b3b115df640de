package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/** One satellite fix of a VDR trace. */
public final class GPSTraceInfo extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long mTimeStamp;
    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double lon;
    @ProtoField(tag = 3, type = Message.Datatype.DOUBLE)
    public final Double lat;
    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double altitude;
    @ProtoField(tag = 5, type = Message.Datatype.FLOAT)
    public final Float accuracy;
    @ProtoField(tag = 6, type = Message.Datatype.FLOAT)
    public final Float speed;
    @ProtoField(tag = 7, type = Message.Datatype.FLOAT)
    public final Float bearing;
    @ProtoField(tag = 8, type = Message.Datatype.STRING)
    public final String provider;
    @ProtoField(tag = 9, type = Message.Datatype.INT32)
    public final Integer mode;
    @ProtoField(tag = 10, type = Message.Datatype.INT32)
    public final Integer sensorMode;
    @ProtoField(tag = 11, type = Message.Datatype.STRING)
    public final String mark;

    private GPSTraceInfo(Builder builder) {
        mTimeStamp = builder.mTimeStamp;
        lon = builder.lon;
        lat = builder.lat;
        altitude = builder.altitude;
        accuracy = builder.accuracy;
        speed = builder.speed;
        bearing = builder.bearing;
        provider = builder.provider;
        mode = builder.mode;
        sensorMode = builder.sensorMode;
        mark = builder.mark;
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<GPSTraceInfo> {
        public Long mTimeStamp;
        public Double lon;
        public Double lat;
        public Double altitude;
        public Float accuracy;
        public Float speed;
        public Float bearing;
        public String provider;
        public Integer mode;
        public Integer sensorMode;
        public String mark;

        public Builder() {
        }

        public Builder mTimeStamp(Long v) {
            mTimeStamp = v;
            return this;
        }

        public Builder lon(Double v) {
            lon = v;
            return this;
        }

        public Builder lat(Double v) {
            lat = v;
            return this;
        }

        public Builder altitude(Double v) {
            altitude = v;
            return this;
        }

        public Builder accuracy(Float v) {
            accuracy = v;
            return this;
        }

        public Builder speed(Float v) {
            speed = v;
            return this;
        }

        public Builder bearing(Float v) {
            bearing = v;
            return this;
        }

        public Builder provider(String v) {
            provider = v;
            return this;
        }

        public Builder mode(Integer v) {
            mode = v;
            return this;
        }

        public Builder sensorMode(Integer v) {
            sensorMode = v;
            return this;
        }

        public Builder mark(String v) {
            mark = v;
            return this;
        }


        @Override
        public GPSTraceInfo build() {
            return new GPSTraceInfo(this);
        }
    }
}
