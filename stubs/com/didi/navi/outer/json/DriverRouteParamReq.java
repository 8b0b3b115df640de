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
    public static class hundredsixtyninepjvdafsd_2 extends RouteParam {
    }

    /** Builder of the request. */
    public static class hundredsixtynineeurcnd_2 {
        private final DriverRouteParamReq req = new DriverRouteParamReq();

        public hundredsixtynineeurcnd_2 hundredsixtynineddhvr(String driverPhone) { req.driverPhone = driverPhone; return this; }
        public hundredsixtynineeurcnd_2 hundredsixtyninexdnxdqr(String orderId) { req.orderId = orderId; return this; }
        public hundredsixtynineeurcnd_2 hundredsixtynineebxvodf(String ticket) { req.ticket = ticket; return this; }
        public hundredsixtynineeurcnd_2 hundredsixtyninevftshw(String driverId) { req.driverId = driverId; return this; }
        public hundredsixtynineeurcnd_2 hundredsixtynineqgqelbf(NavPoint from) { req.startPoint = from; return this; }
        public hundredsixtynineeurcnd_2 hundredsixtyninesoligni(NavPoint to) { req.endPoint = to; return this; }
        public hundredsixtynineeurcnd_2 hundredsixtyninelpkfoal(String globalParam) { req.globalParam = globalParam; return this; }
        public hundredsixtynineeurcnd_2 hundredsixtynineakwkx(int routeType) { req.routeType = routeType; return this; }

        public DriverRouteParamReq hundredsixtyninepjvdafsd() {
            return req;
        }
    }
}
