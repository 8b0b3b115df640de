package sctx;

import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.navigation.data.DriverNavType;

import java.util.ArrayList;
import java.util.List;

import ca.NaviRoute;
import h0.DriverInfo;
import navcallback.LatestLocationListener;
import navcallback.NaviCallback;
import navcallback.OffRouteCallback;
import navcallback.SearchRouteCallback;
import navdata.NaviLocation;
import navdata.RouteSection;
import navlog.NavLogger;
import zoom.ZoomElement;

/**
 * The driver side of a shared ride's navigation (same route as the passenger sees): a map vendor's adapter
 * implements it with a public (Context, Map) constructor, and c0.NaviWrapper forwards to it.
 */
public interface NaviDriver {
    void setNaviCallback(NaviCallback callback);

    void setNavLogger(NavLogger logger);

    boolean isArriveDest();

    void setSearchRouteCallbck(SearchRouteCallback callback);

    void setDriverConfig(boolean needStopWithAvoidJam, DriverNavType type);

    void setNavigationLineMargin(int left, int top, int right, int bottom);

    void setGetLatestLocationListener(LatestLocationListener listener);

    void setRetryCount(int retryCount);

    void stop();

    void start(String token, int orderId, int watermark);

    LatLng getCarPosition();

    void onLocationChanged(NaviLocation location, int pointIndex, String autoNaviSC);

    ArrayList<RouteSection> startSctxNavi(NaviRoute route);

    void modifyDestination(NaviLocation location, LatLng destPoint);

    void setMarkerOvelayVisible(boolean visible);

    void zoomToNaviRoute(List<LatLng> points);

    void setTrafficIconPosition(int segId, String url, LatLng position);

    void setDriverProperty(DriverInfo info);

    void setCarMarkerBitmap(BitmapDescriptor bitmap);

    void pause4Navigation(NaviRoute route);

    boolean IsMandatoryLocalNav();

    void destroy();

    boolean checkNaviRequriedOptions();

    void onStatusUpdate(String option, int status, String errorMessage);

    LatLng getReportCarPosition();

    void setClientVersion(String clientVersion);

    void setLocationMarkerBitmap(BitmapDescriptor bitmap);

    void setSearchOffRouteCallback(OffRouteCallback callback);

    boolean isSctxStarted();

    void setStartDestinationPosition(NaviLocation location, LatLng dest);

    void setZoomPoints(List<LatLng> zoomPoints);

    void setZoomPointsElements(List<LatLng> zoomPoints, List<ZoomElement> zoomElements);

    void zoomToNaviRoute(List<LatLng> points, List<ZoomElement> zoomElements);

    void resumeAfterNavigation(NaviRoute route);

    /** Seconds left to the destination. */
    int getRemainTime();

    Marker getCarMarker();
}
