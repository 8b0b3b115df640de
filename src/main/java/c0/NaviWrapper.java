package c0;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.navigation.data.DriverNavType;

import navlog.NavLogger;

import navcallback.LatestLocationListener;
import navcallback.NaviCallback;
import navcallback.OffRouteCallback;
import navcallback.SearchRouteCallback;

import h0.DriverInfo;
import ca.NaviRoute;
import navdata.NaviLocation;
import navdata.RouteSection;

import sctx.NaviDriver;

import zoom.ZoomElement;

import java.util.ArrayList;
import java.util.List;

/**
 * Thin facade over a vendor-specific NaviDriver. Every call forwards to the current driver and
 * does nothing (or returns false, null or 0) while no driver exists, so callers never need their
 * own null checks.
 */
public class NaviWrapper {

    /**
     * Null whenever the factory could not build a driver for the current vendor. It is replaced on
     * every vendor change, so callers should not cache it.
     */
    public NaviDriver driver;

    public NaviWrapper(final Context context, Map map) {
        // Runs before the listener is registered, so a driver exists (or is null) right after
        // construction even if the vendor never changes.
        initDriver(context, map);
        if (map != null) {
            // Recreate the driver whenever the map switches vendor.
            map.addBelriRelChangedListener(new Map.OnBelriRelChangedListener() {
                @Override
                public void onBelriRelChanged(MapVendor vendor) {
                    // Stops and destroys the previous driver before building a new one, and
                    // callbacks, logger and other settings pushed into the old driver are not
                    // carried over. Callers must set them again after a switch.
                    stop();
                    destroy();
                    initDriver(context, map);
                }
            });
        }
    }

    /**
     * Any exception from the factory, including a NullPointerException on a null map, leaves
     * driver null instead of propagating.
     */
    public final void initDriver(Context context, Map map) {
        try {
            driver = NaviFactory.createDriver(context, map);
        } catch (Exception e) {
            driver = null;
        }
    }

    public void setNaviCallback(NaviCallback callback) {
        if (driver != null) {
            driver.setNaviCallback(callback);
        }
    }

    public void setNavLogger(NavLogger navLogger) {
        if (driver != null) {
            driver.setNavLogger(navLogger);
        }
    }

    /**
     * Only some forwarding methods are synchronized, so only they are serialized against each
     * other. Unsynchronized ones can run concurrently with start, stop or location updates.
     */
    public synchronized boolean isArriveDest() {
        return driver != null ? driver.isArriveDest() : false;
    }

    public void setSearchRouteCallback(SearchRouteCallback callback) {
        if (driver != null) {
            driver.setSearchRouteCallbck(callback);
        }
    }

    public void setDriverConfig(boolean needStopWidthAvoidJam, DriverNavType type) {
        if (driver != null) {
            driver.setDriverConfig(needStopWidthAvoidJam, type);
        }
    }
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        if (driver != null) {
            driver.setNavigationLineMargin(left, top, right, bottom);
        }
    }

    public void setGetLatestLocationListener(LatestLocationListener listener) {
        if (driver != null) {
            driver.setGetLatestLocationListener(listener);
        }
    }

    public synchronized void setRetryCount(int retryCount) {
        if (driver != null) {
            driver.setRetryCount(retryCount);
        }
    }

    public synchronized void stop() {
        if (driver != null) {
            driver.stop();
        }
    }

    public synchronized void start(String token, int orderId, int watermark) {
        if (driver != null) {
            driver.start(token, orderId, watermark);
        }
    }

    /**
     * Returns null both when there is no driver and when the driver has no position.
     */
    public LatLng getCarPosition() {
        return driver != null ? driver.getCarPosition() : null;
    }

    public synchronized void onLocationChanged(NaviLocation location, int pointIndex, String autoNaviSC) {
        if (driver != null) {
            driver.onLocationChanged(location, pointIndex, autoNaviSC);
        }
    }

    /**
     * Null means there was no driver, which is distinct from an empty section list returned by the
     * driver.
     */
    public synchronized ArrayList<RouteSection> startSctxNavi(NaviRoute route) {
        if (driver != null) {
            return driver.startSctxNavi(route);
        }
        return null;
    }

    public synchronized void modifyDestination(NaviLocation location, LatLng destPoint) {
        if (driver != null) {
            driver.modifyDestination(location, destPoint);
        }
    }

    public void setMarkerOverlayVisible(boolean visible) {
        if (driver != null) {
            driver.setMarkerOvelayVisible(visible);
        }
    }

    public void zoomToNaviRoute(List<LatLng> pointList) {
        if (driver != null) {
            driver.zoomToNaviRoute(pointList);
        }
    }

    public void setTrafficIconPosition(int segId, String url, LatLng position) {
        if (driver != null) {
            driver.setTrafficIconPosition(segId, url, position);
        }
    }

    public void setDriverProperty(DriverInfo info) {
        if (driver != null) {
            driver.setDriverProperty(info);
        }
    }

    public void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        if (driver != null) {
            driver.setCarMarkerBitmap(bitmapDescriptor);
        }
    }

    public synchronized void pause4Navigation(NaviRoute route) {
        if (driver != null) {
            driver.pause4Navigation(route);
        }
    }

    public boolean isMandatoryLocalNav() {
        // The driver method's capitalized name is kept as the driver declares it.
        return driver != null ? driver.IsMandatoryLocalNav() : false;
    }

    /**
     * Leaves the field set, so later calls still reach the destroyed driver.
     */
    public void destroy() {
        if (driver != null) {
            driver.destroy();
        }
    }

    public synchronized boolean checkNaviRequiredOptions() {
        return driver != null ? driver.checkNaviRequriedOptions() : false;
    }

    public synchronized void onStatusUpdate(String option, int status, String errorMessage) {
        if (driver != null) {
            driver.onStatusUpdate(option, status, errorMessage);
        }
    }

    public LatLng getReportCarPosition() {
        return driver != null ? driver.getReportCarPosition() : null;
    }

    public void setClientVersion(String clientVersion) {
        if (driver != null) {
            driver.setClientVersion(clientVersion);
        }
    }

    public void setLocationMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        if (driver != null) {
            driver.setLocationMarkerBitmap(bitmapDescriptor);
        }
    }

    public void setSearchOffRouteCallback(OffRouteCallback callback) {
        if (driver != null) {
            driver.setSearchOffRouteCallback(callback);
        }
    }

    public boolean isSctxStarted() {
        return driver != null ? driver.isSctxStarted() : false;
    }

    public synchronized void setStartDestinationPosition(NaviLocation location, LatLng dest) {
        if (driver != null) {
            driver.setStartDestinationPosition(location, dest);
        }
    }

    public void setZoomPoints(List<LatLng> zoomPoints) {
        if (driver != null) {
            driver.setZoomPoints(zoomPoints);
        }
    }

    public void setZoomPointsElements(List<LatLng> zoomPoints, List<ZoomElement> zoomElement) {
        if (driver != null) {
            driver.setZoomPointsElements(zoomPoints, zoomElement);
        }
    }

    public void zoomToNaviRoute(List<LatLng> latLngs, List<ZoomElement> zoomElement) {
        if (driver != null) {
            driver.zoomToNaviRoute(latLngs, zoomElement);
        }
    }

    public synchronized void resumeAfterNavigation(NaviRoute naviRoute) {
        if (driver != null) {
            driver.resumeAfterNavigation(naviRoute);
        }
    }

    /**
     * 0 is also returned when no driver exists, so it cannot be told apart from a real zero
     * remaining time.
     */
    public int getRemainTime() {
        return driver != null ? driver.getRemainTime() : 0;
    }

    public Marker getCarMarker() {
        return driver != null ? driver.getCarMarker() : null;
    }
}
