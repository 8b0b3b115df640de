// Stand-in for the map router SDK's pick-up route contract (driver to passenger).
package com.didichuxing.map.maprouter.sdk.base;

public interface PickupRouteContract extends NaviRouteContract {
    void onTrafficEvent(String event);

    boolean isNaviAvailable();
}
