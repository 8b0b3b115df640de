package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.List;

/** One uploaded VDR trace: the records of each kind, oldest first. */
public final class TraceInfo extends Message {
    @ProtoField(tag = 1, label = Message.Label.REPEATED, messageType = GPSTraceInfo.class)
    public final List<GPSTraceInfo> mGpsTraceList;
    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = SensorDataInfo.class)
    public final List<SensorDataInfo> mSensorDataInfoList;
    @ProtoField(tag = 3, label = Message.Label.REPEATED, messageType = TunnelDataInfo.class)
    public final List<TunnelDataInfo> mTunnelDataInfoList;
    @ProtoField(tag = 4, label = Message.Label.REPEATED, messageType = SlopeDataInfo.class)
    public final List<SlopeDataInfo> mSlopeDataInfoList;
    @ProtoField(tag = 5, label = Message.Label.REPEATED, messageType = GnssMeasurementsInfo.class)
    public final List<GnssMeasurementsInfo> mGnssMeasurementsInfoList;
    @ProtoField(tag = 6, label = Message.Label.REPEATED, messageType = NavDataInfo.class)
    public final List<NavDataInfo> mNavDataInfo;

    private TraceInfo(Builder builder) {
        mGpsTraceList = immutableCopyOf(builder.mGpsTraceList);
        mSensorDataInfoList = immutableCopyOf(builder.mSensorDataInfoList);
        mTunnelDataInfoList = immutableCopyOf(builder.mTunnelDataInfoList);
        mSlopeDataInfoList = immutableCopyOf(builder.mSlopeDataInfoList);
        mGnssMeasurementsInfoList = immutableCopyOf(builder.mGnssMeasurementsInfoList);
        mNavDataInfo = immutableCopyOf(builder.mNavDataInfo);
        setBuilder(builder);
    }

    public static final class Builder extends Message.Builder<TraceInfo> {
        public List<GPSTraceInfo> mGpsTraceList;
        public List<SensorDataInfo> mSensorDataInfoList;
        public List<TunnelDataInfo> mTunnelDataInfoList;
        public List<SlopeDataInfo> mSlopeDataInfoList;
        public List<GnssMeasurementsInfo> mGnssMeasurementsInfoList;
        public List<NavDataInfo> mNavDataInfo;

        public Builder() {
        }

        public Builder mGpsTraceList(List<GPSTraceInfo> v) {
            mGpsTraceList = checkForNulls(v);
            return this;
        }

        public Builder mSensorDataInfoList(List<SensorDataInfo> v) {
            mSensorDataInfoList = checkForNulls(v);
            return this;
        }

        public Builder mTunnelDataInfoList(List<TunnelDataInfo> v) {
            mTunnelDataInfoList = checkForNulls(v);
            return this;
        }

        public Builder mSlopeDataInfoList(List<SlopeDataInfo> v) {
            mSlopeDataInfoList = checkForNulls(v);
            return this;
        }

        public Builder mGnssMeasurementsInfoList(List<GnssMeasurementsInfo> v) {
            mGnssMeasurementsInfoList = checkForNulls(v);
            return this;
        }

        public Builder mNavDataInfo(List<NavDataInfo> v) {
            mNavDataInfo = checkForNulls(v);
            return this;
        }


        @Override
        public TraceInfo build() {
            return new TraceInfo(this);
        }
    }
}
