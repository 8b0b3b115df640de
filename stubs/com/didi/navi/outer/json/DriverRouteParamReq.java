// Stand-in for the navigation engine's driver route request: order, driver and end points of one route search.
package com.didi.navi.outer.json;

import navigation.NavPoint;

public class DriverRouteParamReq {
    public String driverPhone;
    public String orderId;
    public String ticket;
    public String driverId;
    public String cityId;
    public int orderStage;
    public NavPoint startPoint;
    public NavPoint endPoint;
    public String globalParam;
    public int routeType;
    public DriverSourceType sourceType = DriverSourceType.SourceTypeDefault;

    @Override
    public String toString() {
        return "DriverRouteParamReq{orderId=" + orderId + ", driverId=" + driverId + ", cityId=" + cityId
                + ", orderStage=" + orderStage + ", from=" + startPoint + ", to=" + endPoint + ", routeType=" + routeType + "}";
    }

    /** Which business the driver serves; the value is sent in the request. */
    public enum DriverSourceType {
        SourceTypeDefault(0),
        SourceTypeHxz(1),
        SourceTypeHonghu(2),
        SourceTypeTripcloud(3),
        SourceTypeKeQi(4);

        private final int value;

        DriverSourceType(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /** A way point of the route search. */
    public static class Waypoint {
    }

    /** One extra route parameter. */
    public static class RouteParam {
    }

    /** A route parameter given by the business layer. */
    public static class BusinessRouteParam extends RouteParam {
    }

    /** Builder of the request. */
    public static class Builder {
        private final DriverRouteParamReq req = new DriverRouteParamReq();

        public Builder driverPhone(String driverPhone) { req.driverPhone = driverPhone; return this; }
        public Builder orderId(String orderId) { req.orderId = orderId; return this; }
        public Builder ticket(String ticket) { req.ticket = ticket; return this; }
        public Builder driverId(String driverId) { req.driverId = driverId; return this; }
        public Builder startPoint(NavPoint from) { req.startPoint = from; return this; }
        public Builder endPoint(NavPoint to) { req.endPoint = to; return this; }
        public Builder globalParam(String globalParam) { req.globalParam = globalParam; return this; }
        public Builder routeType(int routeType) { req.routeType = routeType; return this; }

        public DriverRouteParamReq build() {
            return req;
        }
    }
}
