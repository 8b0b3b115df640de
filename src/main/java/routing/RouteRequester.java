package routing;

import android.content.Context;

import com.didi.map.outer.model.LatLng;
import com.didi.map.sdk.proto.driver.DiffGeoPoints;
import com.didi.map.sdk.proto.driver.DriverOrderRouteRes;
import com.didi.navi.outer.json.DriverRouteParamReq;
import com.didi.navi.outer.navigation.NavigationNodeDescriptor;
import com.squareup.wire.Wire;

import java.util.ArrayList;
import java.util.List;

import navigation.NavPoint;
import ca.NavigationGlobal;
import navigation.RouteData;
import order.DriverOrder;
import order.RouteProvider;

public class RouteRequester implements RouteProvider {

    public com.didi.navi.outer.json.DriverRouteDownloader paramRequest = null;
    public RouteData routeResult = null;

    public Context context;
    public LatLng endPoint;
    public List<LatLng> waypoints;
    public DriverOrder driverOrder;
    public NavPoint startPoint;

    public RouteRequester() {}

    public int getRouteType() {
        return 2;
    }

    @Override
    public RouteData getRouteResult() {
        return routeResult;
    }

    @Override
    public com.didi.navi.outer.json.DriverRouteDownloader requestRoute(NavPoint startPoint, LatLng endPoint, List<LatLng> mWayPoints, DriverOrder mDriverOrder) {
        this.startPoint = startPoint;
        this.endPoint = endPoint;
        this.waypoints = mWayPoints;
        this.driverOrder = mDriverOrder;

        // The anonymous request object is built once and reused, and it reads start, end and order
        // through the outer instance each time it runs, so later calls only need to refresh the
        // fields set above.
        if (paramRequest == null) {
            paramRequest = new com.didi.navi.outer.json.DriverRouteDownloader() {

                @Override
                public DriverRouteParamReq doParamGet() {
                    // Start and end are copied into new NavPoint objects holding only latitude and
                    // longitude; a null point is passed on as null.
                    NavPoint from = null;
                    if (getStartPoint(RouteRequester.this) != null) {
                        from = new NavPoint();
                        from.latitude = getStartPoint(RouteRequester.this).latitude;
                        from.longitude = getStartPoint(RouteRequester.this).longitude;
                    }

                    NavPoint to = null;
                    if (getEndPoint(RouteRequester.this) != null) {
                        to = new NavPoint();
                        to.latitude = getEndPoint(RouteRequester.this).latitude;
                        to.longitude = getEndPoint(RouteRequester.this).longitude;
                    }
                    DriverRouteParamReq.Builder paramBuilder = new DriverRouteParamReq.Builder();
                    // Each order field falls back to an empty string when no order is set, and the
                    // driver id is sent as its decimal string.
                    paramBuilder.driverPhone(getDriverOrder(RouteRequester.this) != null ? getDriverOrder(RouteRequester.this).driverPhoneNumber : "")
                            .orderId(getDriverOrder(RouteRequester.this) != null ? getDriverOrder(RouteRequester.this).traverId : "")
                            .ticket(getDriverOrder(RouteRequester.this) != null ? getDriverOrder(RouteRequester.this).driverTicket : "")
                            .driverId(getDriverOrder(RouteRequester.this) != null ? String.valueOf(getDriverOrder(RouteRequester.this).driverId) : "")
                            .startPoint(from)
                            .endPoint(to)
                            .globalParam(NavigationGlobal.getExtraInfo() != null ? NavigationGlobal.getExtraInfo() : "")
                            .routeType(getRouteType());
                    return paramBuilder.build();
                }

                @Override
                public void doRouteGet(byte[] result) throws Exception {
                    DriverOrderRouteRes routeInfo;
                    // A payload that fails to parse is dropped and the current route result stays
                    // as it was.
                    try {
                        Wire t = new Wire();
                        routeInfo = t.parseFrom(result, DriverOrderRouteRes.class);
                    } catch (Exception e) {
                        // The message is built but never logged or used.
                        new StringBuilder().append("driver-mDownloader-doRouteGet-Exception2, ")
                                .append(e.toString());
                        return;
                    }
                    if (routeInfo == null) {
                        return;
                    }

                    handleRouteResult(RouteRequester.this, routeInfo);
                }
            };
        }
        return paramRequest;
    }

    public final void buildRouteResult(DriverOrderRouteRes mRouteInfo) {
        // Only a response with exactly one route geometry is used; zero or several leave the
        // previous routeResult untouched.
        if (mRouteInfo.routeGeos.size() != 1) {
            return;
        }
        final DiffGeoPoints routeGeoResponseServerData = mRouteInfo.routeGeos.get(0);
        if (routeGeoResponseServerData == null) {
            return;
        }
        // The base point is in 1e-5 degrees; each delta is in hundredths of that unit
        double lat = 0, lng = 0;
        List<LatLng> routePoints = new ArrayList<>();
        // Without a base the deltas start from 0, so the decoded points are offsets from 0,0
        // rather than absolute positions.
        if (routeGeoResponseServerData.base != null) {
            lat = routeGeoResponseServerData.base.lat.floatValue();
            lng = routeGeoResponseServerData.base.lng.floatValue();
            routePoints.add(new LatLng(lat / 100000, lng / 100000));
        }
        // Deltas are applied only when both lists exist and have the same length; otherwise only
        // the base point, if any, is kept.
        if (routeGeoResponseServerData.dlats != null && routeGeoResponseServerData.dlngs != null
                && routeGeoResponseServerData.dlats.size() == routeGeoResponseServerData.dlngs.size()) {
            for (int i = 0; i < routeGeoResponseServerData.dlats.size(); i++) {
                // Each delta is an int in hundredths of the base unit and is added to the running
                // total, so points are relative to the previous one. Base 3990000 with delta 250
                // gives 3990002.5, that is 39.900025 degrees.
                lat += routeGeoResponseServerData.dlats.get(i).intValue() / 100d;
                lng += routeGeoResponseServerData.dlngs.get(i).intValue() / 100d;
                routePoints.add(new LatLng(lat / 100000, lng / 100000));
            }
        }

        final ArrayList<NavigationNodeDescriptor> waypointDescriptors = new ArrayList<NavigationNodeDescriptor>();
        NavigationNodeDescriptor wp = new NavigationNodeDescriptor();
        wp.coorIndex = mRouteInfo.curDstRouteGeoIndex;
        // The destination index is checked against the decoded points; when it is out of range the
        // descriptor is still added, but without a target point.
        if (wp.coorIndex >= 0 && wp.coorIndex < routePoints.size()) {
            wp.targetPoint = routePoints.get(wp.coorIndex);
        }
        waypointDescriptors.add(wp);

        routeResult = new RouteData() {
            @Override
            public List<NavigationNodeDescriptor> getWayPoints() {
                return waypointDescriptors;
            }

            @Override
            public List<LatLng> getRoutePoints() {
                return routePoints;
            }
        };
    }

    @Override
    public void clearRouteResult() {
        routeResult = null;
    }

    /**
     * Clearing paramRequest makes the next requestRoute build a fresh request object; the stored
     * points and routeResult are kept.
     */
    @Override
    public void stop() {
        paramRequest = null;
        driverOrder = null;
    }

    /**
     * Only the application context is handed on, so RouteContextHolder does not hold an activity context.
     */
    public RouteRequester(Context context) {
        this.context = context;

        if (context != null) {
            RouteContextHolder.init(context.getApplicationContext());
        }
    }

    public static LatLng getEndPoint(RouteRequester routeRequester) {
        return routeRequester.endPoint;
    }

    public static DriverOrder getDriverOrder(RouteRequester routeRequester) {
        return routeRequester.driverOrder;
    }

    public static NavPoint getStartPoint(RouteRequester routeRequester) {
        return routeRequester.startPoint;
    }

    public static void handleRouteResult(RouteRequester routeRequester, DriverOrderRouteRes result) {
        routeRequester.buildRouteResult(result);
    }

}
