package com.didi.vdr.TraceInfoProtoBuf;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

/**
 * Wire message with six optional scalar fields, tags 1 to 6; each may be null when absent from the
 * encoded data.
 */
public final class YDNCarInfo extends Message {
    /**
     * Defaults for unset fields; they are not applied by the constructor, so a null field must be
     * resolved against these by the reader.
     */
    public static final Long DEFAULT_TIME = Long.valueOf(0L);
    public static final Integer DEFAULT_DISPLAYSPEED = Integer.valueOf(0);
    public static final Float DEFAULT_REALSPEED = Float.valueOf(0.0F);
    public static final Integer DEFAULT_VEHICLEGEAR = Integer.valueOf(0);
    public static final Float DEFAULT_STEERINGANGLE = Float.valueOf(0.0F);
    public static final Integer DEFAULT_STEERINGANGLESPEED = Integer.valueOf(0);

    @ProtoField(tag = 1, type = Message.Datatype.INT64)
    public final Long time;
    /**
     * INT32 uses varint encoding, so negative values take ten bytes on the wire.
     */
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer displaySpeed;
    /**
     * FLOAT fields are 32-bit; values wider than float precision are rounded when set.
     */
    @ProtoField(tag = 3, type = Message.Datatype.FLOAT)
    public final Float realSpeed;
    @ProtoField(tag = 4, type = Message.Datatype.INT32)
    public final Integer vehicleGear;
    @ProtoField(tag = 5, type = Message.Datatype.FLOAT)
    public final Float steeringAngle;
    @ProtoField(tag = 6, type = Message.Datatype.INT32)
    public final Integer steeringAngleSpeed;

    private YDNCarInfo(Builder builder) {
        this(builder.time, builder.displaySpeed, builder.realSpeed, builder.vehicleGear, builder.steeringAngle, builder.steeringAngleSpeed);
        // Retains the builder so unknown fields read with it survive into this message.
        this.setBuilder(builder);
    }

    public YDNCarInfo(Long time, Integer displaySpeed, Float realSpeed, Integer vehicleGear, Float steeringAngle, Integer steeringAngleSpeed) {
        this.time = time;
        this.displaySpeed = displaySpeed;
        this.realSpeed = realSpeed;
        this.vehicleGear = vehicleGear;
        this.steeringAngle = steeringAngle;
        this.steeringAngleSpeed = steeringAngleSpeed;
    }

    public boolean equals(Object other) {
        if (other == this) {
            return true;
        } else if (!(other instanceof YDNCarInfo)) {
            return false;
        } else {
            YDNCarInfo o = (YDNCarInfo) other;
            // Fields are compared in tag order and the first mismatch ends the check; Float
            // comparison follows Float.equals, so NaN equals NaN and 0.0 differs from -0.0.
            return !this.equals(this.time, o.time) ? false : (!this.equals(this.displaySpeed, o.displaySpeed) ? false : (!this.equals(this.realSpeed, o.realSpeed) ? false : (!this.equals(this.vehicleGear, o.vehicleGear) ? false : (!this.equals(this.steeringAngle, o.steeringAngle) ? false : this.equals(this.steeringAngleSpeed, o.steeringAngleSpeed)))));
        }
    }

    public int hashCode() {
        // Caches the hash in the inherited field; a hash that comes out as 0 is recomputed each
        // time.
        int result = this.hashCode;
        if (result == 0) {
            // Combines each field by multiplying by 37 and adding; a null field adds 0. For
            // example, time 1 with the other fields null gives 1*37^5 = 69343957.
            int result1 = this.time != null ? this.time.hashCode() : 0;
            result1 = result1 * 37 + (this.displaySpeed != null ? this.displaySpeed.hashCode() : 0);
            result1 = result1 * 37 + (this.realSpeed != null ? this.realSpeed.hashCode() : 0);
            result1 = result1 * 37 + (this.vehicleGear != null ? this.vehicleGear.hashCode() : 0);
            result1 = result1 * 37 + (this.steeringAngle != null ? this.steeringAngle.hashCode() : 0);
            result1 = result1 * 37 + (this.steeringAngleSpeed != null ? this.steeringAngleSpeed.hashCode() : 0);
            this.hashCode = result1;
            result = result1;
        }

        return result;
    }

    public static final class Builder extends Message.Builder<YDNCarInfo> {
        public Long time;
        public Integer displaySpeed;
        public Float realSpeed;
        public Integer vehicleGear;
        public Float steeringAngle;
        public Integer steeringAngleSpeed;

        public Builder() {
        }

        /**
         * A null message leaves every field null instead of throwing.
         */
        public Builder(YDNCarInfo message) {
            super(message);
            if (message != null) {
                this.time = message.time;
                this.displaySpeed = message.displaySpeed;
                this.realSpeed = message.realSpeed;
                this.vehicleGear = message.vehicleGear;
                this.steeringAngle = message.steeringAngle;
                this.steeringAngleSpeed = message.steeringAngleSpeed;
            }

        }

        public Builder time(Long time) {
            this.time = time;
            return this;
        }

        public Builder displaySpeed(Integer displaySpeed) {
            this.displaySpeed = displaySpeed;
            return this;
        }

        public Builder realSpeed(Float realSpeed) {
            this.realSpeed = realSpeed;
            return this;
        }

        public Builder vehicleGear(Integer vehicleGear) {
            this.vehicleGear = vehicleGear;
            return this;
        }

        public Builder steeringAngle(Float steeringAngle) {
            this.steeringAngle = steeringAngle;
            return this;
        }

        public Builder steeringAngleSpeed(Integer steeringAngleSpeed) {
            this.steeringAngleSpeed = steeringAngleSpeed;
            return this;
        }

        public YDNCarInfo build() {
            return new YDNCarInfo(this);
        }
    }
}
