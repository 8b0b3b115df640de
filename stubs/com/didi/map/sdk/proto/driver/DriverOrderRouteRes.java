// Stand-in for the route API's answer to a driver's order route request (wire 1.x message): the route geometries,
// the index of the current destination in the points, and the traffic along the route.
package com.didi.map.sdk.proto.driver;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

public final class DriverOrderRouteRes extends Message {
    public static final Integer DEFAULT_RET = 0;
    public static final Integer DEFAULT_CURDSTROUTEGEOINDEX = 0;

    @ProtoField(tag = 1, type = Message.Datatype.INT32)
    public final Integer ret;
    @ProtoField(tag = 2, label = Message.Label.REPEATED, messageType = DiffGeoPoints.class)
    public final List<DiffGeoPoints> routeGeos;
    @ProtoField(tag = 3, type = Message.Datatype.INT32)
    public final Integer curDstRouteGeoIndex;
    @ProtoField(tag = 4, label = Message.Label.REPEATED, messageType = TrafficSpan.class)
    public final List<TrafficSpan> traffic;

    public DriverOrderRouteRes(Integer ret, List<DiffGeoPoints> routeGeos, Integer curDstRouteGeoIndex,
                               List<TrafficSpan> traffic) {
        this.ret = ret;
        this.routeGeos = immutableCopyOf(routeGeos);
        this.curDstRouteGeoIndex = curDstRouteGeoIndex;
        this.traffic = immutableCopyOf(traffic);
    }

    private DriverOrderRouteRes(Builder builder) {
        this(builder.ret, builder.routeGeos, builder.curDstRouteGeoIndex, builder.traffic);
        setBuilder(builder);
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof DriverOrderRouteRes)) {
            return false;
        }
        DriverOrderRouteRes o = (DriverOrderRouteRes) other;
        return equals(ret, o.ret) && equals(routeGeos, o.routeGeos) && equals(curDstRouteGeoIndex, o.curDstRouteGeoIndex)
                && equals(traffic, o.traffic);
    }

    @Override
    public int hashCode() {
        return java.util.Objects.hash(ret, routeGeos, curDstRouteGeoIndex, traffic);
    }

    public static final class Builder extends Message.Builder<DriverOrderRouteRes> {
        public Integer ret;
        public List<DiffGeoPoints> routeGeos = Collections.emptyList();
        public Integer curDstRouteGeoIndex;
        public List<TrafficSpan> traffic = Collections.emptyList();

        public Builder() {
        }

        public Builder(DriverOrderRouteRes message) {
            super(message);
            if (message != null) {
                ret = message.ret;
                routeGeos = copyOf(message.routeGeos);
                curDstRouteGeoIndex = message.curDstRouteGeoIndex;
                traffic = copyOf(message.traffic);
            }
        }

        public Builder ret(Integer ret) { this.ret = ret; return this; }
        public Builder routeGeos(List<DiffGeoPoints> routeGeos) { this.routeGeos = checkForNulls(routeGeos); return this; }
        public Builder curDstRouteGeoIndex(Integer index) { this.curDstRouteGeoIndex = index; return this; }
        public Builder traffic(List<TrafficSpan> traffic) { this.traffic = checkForNulls(traffic); return this; }

        @Override
        public DriverOrderRouteRes build() {
            return new DriverOrderRouteRes(this);
        }
    }
}
