// Stand-in for the map router SDK's waiting contract (the driver waits at the pick-up point).
package com.didichuxing.map.maprouter.sdk.base;

public interface WaitRouteContract extends RouteContract {
    boolean isWaitEnabled();
}
