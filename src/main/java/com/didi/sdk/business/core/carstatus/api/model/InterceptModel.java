package com.didi.sdk.business.core.carstatus.api.model;

import java.io.Serializable;

/**
 * Server data that blocks an action: type 1-3 route to a page, 4 opens an H5 page, 5 asks for
 * face verification, 7 asks for the microphone.
 */
public class InterceptModel implements Serializable {
    public int type;
    public RouteInfo routeInfo;
    public OtherData otherData;

    public int getType() {
        return type;
    }

    public RouteInfo getRouteInfo() {
        return routeInfo;
    }

    public OtherData getOtherData() {
        return otherData;
    }

    public static class RouteInfo implements Serializable {
        public String url;
    }

    public static class OtherData implements Serializable {
        public String interruptUrl;
        public int bizCode;
        public String faceSession;
    }
}
