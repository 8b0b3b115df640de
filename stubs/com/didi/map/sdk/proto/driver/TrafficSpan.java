// Stand-in for the route API's traffic of a stretch of a route (wire 1.x message): route points start to end, status.
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

public final class TrafficSpan extends Message {
    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer coorStart;
    @ProtoField(tag = 2, type = Message.Datatype.INT32)
    public final Integer coorEnd;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer status;

    public TrafficSpan(Integer coorStart, Integer coorEnd, Integer status) {
        this.coorStart = coorStart;
        this.coorEnd = coorEnd;
        this.status = status;
    }

    private TrafficSpan(Builder builder) {
        this(builder.coorStart, builder.coorEnd, builder.status);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof TrafficSpan)) {
            return false;
        }
        TrafficSpan o = (TrafficSpan) other;
        return equals(coorStart, o.coorStart) && equals(coorEnd, o.coorEnd) && equals(status, o.status);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(coorStart, coorEnd, status);
    }

    public static final class Builder extends Message.Builder<TrafficSpan> {
        public Integer coorStart;
        public Integer coorEnd;
        public Integer status;

        public Builder() {
        }

        public Builder(TrafficSpan message) {
            super(message);
            if (message != null) {
                coorStart = message.coorStart;
                coorEnd = message.coorEnd;
                status = message.status;
            }
        }

        public Builder coorStart(Integer coorStart) { this.coorStart = coorStart; return this; }
        public Builder coorEnd(Integer coorEnd) { this.coorEnd = coorEnd; return this; }
        public Builder status(Integer status) { this.status = status; return this; }

        @Override
        public TrafficSpan build() {
            return new TrafficSpan(this);
        }
    }
}
