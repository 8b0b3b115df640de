// Stand-in for the route API's point (wire 1.x message): latitude and longitude in 1e-5 degrees.
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class DoublePoint extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.FLOAT)
    public final Float lat;
    @ProtoField(tag = 2, type = Message.Datatype.FLOAT)
    public final Float lng;

    public DoublePoint(Float lat, Float lng) {
        this.lat = lat;
        this.lng = lng;
    }

    private DoublePoint(Builder builder) {
        this(builder.lat, builder.lng);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof DoublePoint && equals(lat, ((DoublePoint) other).lat) && equals(lng, ((DoublePoint) other).lng);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(lat, lng);
    }

    public static final class Builder extends Message.Builder<DoublePoint> {
        public Float lat;
        public Float lng;

        public Builder() {
        }

        public Builder(DoublePoint message) {
            super(message);
            if (message != null) {
                lat = message.lat;
                lng = message.lng;
            }
        }

        public Builder lat(Float lat) { this.lat = lat; return this; }
        public Builder lng(Float lng) { this.lng = lng; return this; }

        @Override
        public DoublePoint build() {
            return new DoublePoint(this);
        }
    }
}
