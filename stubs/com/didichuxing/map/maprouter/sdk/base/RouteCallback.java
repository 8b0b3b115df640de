// Stand-in for the map router SDK's callback of a finished navigation call.
package com.didichuxing.map.maprouter.sdk.base;

public interface RouteCallback {
    void onFinish();
}
