package g7;

import ca.RouteInfo;

/**
 * Single-method callback that receives one RouteInfo.
 */
public interface RouteCallback {
    void onRouteInfo(RouteInfo info);
}
