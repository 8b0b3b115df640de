// Stand-in for the map router SDK's send-off route contract (passenger to destination, through pass points).
package com.didichuxing.map.maprouter.sdk.base;

public interface SendoffRouteContract extends NaviRouteContract {
    void onArrivedPassPoint(PassPoint passPoint);

    /** The driver is within 200 m of a pass point (show) or has left that range. */
    void onArrivedPassPointFor200(PassPoint passPoint, boolean show);
}
