// Stand-in for the map router SDK's entry: the navigator that the order pages drive (one route scene at a time).
package com.didichuxing.map.maprouter.sdk.base;

import h0.DriverInfo;

public final class MapRouter {
    private MapRouter() {
    }

    /** What the serving page calls: order facts first, then startRoute with the contract of the stage. */
    public interface Navigator {
        void setDriverInfo(DriverInfo driverInfo);

        void setOrderId(String orderId);

        void setBizType(String bizType);

        void setOrderStatus(int orderStatus);

        void setAppVersion(String appVersion);

        void setNaviParams(NaviParams naviParams);

        void setHHSfcType(String hhSfcType);

        /** Starts the scene of the contract's kind (pick-up, waiting or send-off) and stops the others. */
        void startRoute(RouteContract contract);

        /** The driver changed the destination: the running scene plans again to the new end. */
        void updateDestination(RoutePoint endPoint);

        /** The passenger changed an end point: the running scene plans again. */
        void onRouteChanged(RouteChangeEvent event);

        /** A map push from the server (route changed there): the running scene plans again. */
        void onMapPush(byte[] data);

        boolean isNavigating();

        /** Stops every scene; the callback runs once they are stopped. */
        void stopNavigation(RouteCallback callback);
    }
}
