package routing;

import androidx.annotation.NonNull;

import com.didi.map.base.bubble.outroute.NavRouteAvoidInterInfo;

import java.util.ArrayList;

import route.Route;

/**
 * retCode starts at -1 so an unset response reads as not succeeded.
 */
public class RouteResponse {
    public int retCode = -1;
    public String recommendInfo;
    public ArrayList<Route> routes;
    public boolean mandatory = false;
    /**
     * Never null; callers may add to it without checking.
     */
    @NonNull
    public final ArrayList<NavRouteAvoidInterInfo> routeAvoidInterInfoList = new ArrayList<>();
}
