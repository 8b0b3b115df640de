package com.didi.sdk.foundation.protobuf;

import com.didi.mapbizinterface.protobuf.MapTrackExtraPointData;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * One stored track point of a billing-point upload: position, motion, the phone's sensors at the
 * fix, and the map's extra data of the point.
 */
public final class LocationInfo extends Message {

    @ProtoField(tag = 1, type = Message.Datatype.DOUBLE)
    public final Double x;
    @ProtoField(tag = 2, type = Message.Datatype.DOUBLE)
    public final Double y;
    /** Coordinate system (CoordinateType's ordinal). */
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer type;
    @ProtoField(tag = 4, type = Message.Datatype.DOUBLE)
    public final Double accuracy;
    @ProtoField(tag = 5, type = Message.Datatype.DOUBLE)
    public final Double direction;
    @ProtoField(tag = 6, type = Message.Datatype.DOUBLE)
    public final Double speed;
    @ProtoField(tag = 7, type = Message.Datatype.FLOAT)
    public final Float acceleratedSpeedX;
    @ProtoField(tag = 8, type = Message.Datatype.FLOAT)
    public final Float acceleratedSpeedY;
    @ProtoField(tag = 9, type = Message.Datatype.FLOAT)
    public final Float acceleratedSpeedZ;
    @ProtoField(tag = 10, type = Message.Datatype.FLOAT)
    public final Float includedAngleYaw;
    @ProtoField(tag = 11, type = Message.Datatype.FLOAT)
    public final Float includedAngleRoll;
    @ProtoField(tag = 12, type = Message.Datatype.FLOAT)
    public final Float includedAnglePitch;
    /** Fix time, seconds since the epoch. */
    @ProtoField(tag = 13, type = Message.Datatype.INT32)
    public final Integer timestamp;
    @ProtoField(tag = 14, type = Message.Datatype.ENUM)
    public final LocationType locType;
    @ProtoField(tag = 15)
    public final MapTrackExtraPointData mapExtraPointData;

    private LocationInfo(Builder b) {
        x = b.x;
        y = b.y;
        type = b.type;
        accuracy = b.accuracy;
        direction = b.direction;
        speed = b.speed;
        acceleratedSpeedX = b.acceleratedSpeedX;
        acceleratedSpeedY = b.acceleratedSpeedY;
        acceleratedSpeedZ = b.acceleratedSpeedZ;
        includedAngleYaw = b.includedAngleYaw;
        includedAngleRoll = b.includedAngleRoll;
        includedAnglePitch = b.includedAnglePitch;
        timestamp = b.timestamp;
        locType = b.locType;
        mapExtraPointData = b.mapExtraPointData;
        setBuilder(b);
    }

    public static final class Builder extends Message.Builder<LocationInfo> {
        public Double x;
        public Double y;
        public Integer type;
        public Double accuracy;
        public Double direction;
        public Double speed;
        public Float acceleratedSpeedX;
        public Float acceleratedSpeedY;
        public Float acceleratedSpeedZ;
        public Float includedAngleYaw;
        public Float includedAngleRoll;
        public Float includedAnglePitch;
        public Integer timestamp;
        public LocationType locType;
        public MapTrackExtraPointData mapExtraPointData;

        public Builder() {
        }

        public Builder x(Double v) { x = v; return this; }
        public Builder y(Double v) { y = v; return this; }
        public Builder type(Integer v) { type = v; return this; }
        public Builder type(CoordinateType v) { return type(v != null ? Integer.valueOf(v.ordinal()) : null); }
        public Builder accuracy(Double v) { accuracy = v; return this; }
        public Builder direction(Double v) { direction = v; return this; }
        public Builder speed(Double v) { speed = v; return this; }
        public Builder acceleratedSpeedX(Float v) { acceleratedSpeedX = v; return this; }
        public Builder acceleratedSpeedY(Float v) { acceleratedSpeedY = v; return this; }
        public Builder acceleratedSpeedZ(Float v) { acceleratedSpeedZ = v; return this; }
        public Builder includedAngleYaw(Float v) { includedAngleYaw = v; return this; }
        public Builder includedAngleRoll(Float v) { includedAngleRoll = v; return this; }
        public Builder includedAnglePitch(Float v) { includedAnglePitch = v; return this; }
        public Builder timestamp(Integer v) { timestamp = v; return this; }
        public Builder locType(LocationType v) { locType = v; return this; }
        public Builder mapExtraPointData(MapTrackExtraPointData v) { mapExtraPointData = v; return this; }

        @Override
        public LocationInfo build() {
            return new LocationInfo(this);
        }
    }
}
