/*
 * Keeps one passenger navigation object bound to a map and forwards each setter, getter and
 * lifecycle call to it. The constructor stores the map, builds the first navigation through
 * NavigationCreator and then registers a listener on the map. Each vendor change event destroys
 * the current navigation and builds a replacement for the same map and tag. The forwarding methods
 * share the single navigation field: each reads it once and does nothing, or returns a fixed
 * default, when it is null. Calling destroy makes the map drop the listener and tears down the
 * navigation.
 */
package navigation;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.BitmapDescriptor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;

import java.util.List;

import element.MapElement;

/**
 * Forwards calls to the current passenger navigation, which may be null when creation failed or
 * between vendor changes; every call checks for null and returns a fixed default instead of
 * throwing.
 */
public class NavigationWrapper {
    /**
     * Replaced by createNavigation on construction and on each vendor change, and set to null when
     * creation throws; being public, outside code can also overwrite it.
     */
    public navigationapi.PassengerNavigation navigation = null;

    /**
     * Kept so the listener can reach the map and its context at event time, and so destroy can
     * unregister from the same map.
     */
    public Map map;

    /**
     * Stored so destroy can hand the same instance back to removeOnBelriRelChangeListener; it is
     * still null while the constructor's first createNavigation runs.
     */
    public Map.OnBelriRelChangeListener mapListener;

    /**
     * No value is stored here, so a navigation created after a vendor change starts without points
     * or elements given earlier unless the caller passes them again.
     */
    public void setZoomPointsElements(List<LatLng> points, List<MapElement> elements) {
        // Reading the field once into a local keeps the check and the call on the same object if a
        // vendor change replaces it meanwhile.
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setZoomPointsElements(points, elements);
        }
    }

    /**
     * The duration is passed through unchanged, with no range check in this class.
     */
    public void setCarAnimateDuration(int duration) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setCarAnimateDuration(duration);
        }
    }

    public void setGlobal(boolean global) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setGlobal(global);
        }
    }

    /**
     * The no-argument form lets the navigation pick the route itself; the overloads below take
     * explicit points and, optionally, map elements.
     */
    @Deprecated
    public void zoomToNaviRoute() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.zoomToNaviRoute();
        }
    }

    public void setTrafficDownloaderEnabled(boolean enabled) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setTrafficDownloaderEnabled(enabled);
        }
    }

    /**
     * Returns null when nothing is attached, so callers must check before using the marker.
     */
    public Marker getCarMarker() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            return navigation2.getCarMarker();
        }
        return null;
    }

    public boolean isAutoZoomToNaviRoute() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            return navigation2.isAutoZoomToNaviRoute();
        }
        // Without a navigation this reports true, the opposite of the other boolean getter.
        return true;
    }

    /**
     * The four setOrderProperty overloads take eight to eleven arguments and each forwards to the
     * navigation overload of the same length; no missing argument is filled in here.
     */
    public void setOrderProperty(String orderId, int bizType, int orderStage, LatLng point1, LatLng point2, LatLng point3, String text, long value) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setOrderProperty(orderId, bizType, orderStage, point1, point2, point3, text, value);
        }
    }

    public void zoomToNaviRoute(List<LatLng> points, List<MapElement> elements) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.zoomToNaviRoute(points, elements);
        }
    }

    public void zoomToNaviRoute(List<LatLng> points) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.zoomToNaviRoute(points);
        }
    }

    public void setZoomPoints(List<LatLng> points) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setZoomPoints(points);
        }
    }

    /**
     * The returned array comes straight from the navigation and is not copied here.
     */
    public byte[] getOrderRouteRequest() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            return navigation2.getOrderRouteRequest();
        }
        // An empty array rather than null, so callers can read its length without a null check.
        return new byte[0];
    }

    /**
     * The array reference is forwarded as given, with no null or length check in this class.
     */
    public void setOrderRouteResponse(byte[] response) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setOrderRouteResponse(response);
        }
    }

    public void setOrderProperty(String orderId, int bizType, int orderStage, LatLng point1, LatLng point2, LatLng point3, String text, long value, String extra1) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setOrderProperty(orderId, bizType, orderStage, point1, point2, point3, text, value, extra1);
        }
    }

    public void setOrderProperty(String orderId, int bizType, int orderStage, LatLng point1, LatLng point2, LatLng point3, String text, long value, String extra1, String extra2) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setOrderProperty(orderId, bizType, orderStage, point1, point2, point3, text, value, extra1, extra2);
        }
    }

    public void setOrderProperty(String orderId, int bizType, int orderStage, LatLng point1, LatLng point2, LatLng point3, String text, long value, String extra1, String extra2, String extra3) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setOrderProperty(orderId, bizType, orderStage, point1, point2, point3, text, value, extra1, extra2, extra3);
        }
    }

    public long getCurrentRouteId() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            return navigation2.getCurrentRouteId();
        }
        // Zero stands for "no route" when nothing is attached.
        return 0;
    }

    /**
     * The four margins go through in left, top, right, bottom order without conversion.
     */
    public void setNavigationLineMargin(int left, int top, int right, int bottom) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setNavigationLineMargin(left, top, right, bottom);
        }
    }

    public void setProductId(String productId) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setProductId(productId);
        }
    }

    public void setEraseHistoryTrack(boolean erase) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setEraseHistoryTrack(erase);
        }
    }

    public void setCountryId(String countryId) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setCountryId(countryId);
        }
    }


    /**
     * The logger is not kept by the wrapper, so a navigation rebuilt after a vendor change has no
     * logger until this is called again.
     */
    public void setNavLogger(logging.NavLogger logger) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setNavLogger(logger);
        }
    }

    public void setCarMarkerBitmap(BitmapDescriptor bitmapDescriptor) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setCarMarkerBitmap(bitmapDescriptor);
        }
    }

    public void setClientVersion(String clientVersion) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setClientVersion(clientVersion);
        }
    }

    /**
     * Zero is shared as the default with getLeftEta and getLeftDistance, so a zero cannot tell an
     * empty wrapper apart from a real zero value.
     */
    public int getOrderStage() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            return navigation2.getOrderStage();
        }
        return 0;
    }

    public int getLeftEta() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            return navigation2.getLeftEta();
        }
        return 0;
    }

    public void setAutoZoomToNaviRoute(boolean autoZoom) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setAutoZoomToNaviRoute(autoZoom);
        }
    }

    public int getLeftDistance() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            return navigation2.getLeftDistance();
        }
        return 0;
    }

    public int getOrderRouteParseRet() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            return navigation2.getOrderRouteParseRet();
        }
        // Minus one stands for "not parsed" when nothing is attached, unlike the zero defaults of
        // the other int getters.
        return -1;
    }

    /**
     * The flag goes through with the response; the one-argument form calls the navigation's own
     * one-argument overload rather than choosing a flag here.
     */
    public void setOrderRouteResponse(byte[] response, boolean flag) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setOrderRouteResponse(response, flag);
        }
    }

    public void setPsgBizType(int bizType) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setPsgBizType(bizType);
        }
    }

    /**
     * Null when nothing is attached, as with getCarMarker.
     */
    public LatLng getCurrentDriverPosition() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            return navigation2.getCurrentDriverPosition();
        }
        return null;
    }

    /**
     * The callbacks below are registered only on the current navigation; after a vendor change the
     * new one has none until they are set again.
     */
    public void setRoutePersonalCallback(callbacks.RoutePersonalCallback callback) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setRoutePersonalCallback(callback);
        }
    }

    public void setRouteChangeCallback(callbacks.RouteChangeCallback callback) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setRouteChangeCallback(callback);
        }
    }

    public void setRoutePassPointInfoCallback(callbacks.RoutePassPointInfoCallback callback) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setRoutePassPointInfoCallback(callback);
        }
    }

    public void setAttachRouteCallback(callbacks.AttachRouteCallback callback) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setAttachRouteCallback(callback);
        }
    }

    /**
     * The map reference is passed as is, so later changes the caller makes to it may be seen by
     * the navigation.
     */
    public void setGlobalOmegaHashMapParams(java.util.Map<String, Object> params) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.setGlobalOmegaHashMapParams(params);
        }
    }

    public String getSubBubbleInfo() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            return navigation2.getSubBubbleInfo();
        }
        // An empty string rather than null when nothing is attached.
        return "";
    }

    /**
     * Written as an early return, but it behaves like the other forwarders: nothing happens when
     * no navigation is attached.
     */
    public void setDebugUrls(boolean debug) {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 == null) {
            return;
        }
        navigation2.setDebugUrls(debug);
    }

    /**
     * Pause and resume reach only the navigation present at call time; one created later by a
     * vendor change does not receive an earlier pause.
     */
    public void onPause() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.onPause();
        }
    }

    /**
     * Named resume but forwards to onResume, pairing with onPause.
     */
    public void resume() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.onResume();
        }
    }

    public void hide() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.hide();
        }
    }

    public void show() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.show();
        }
    }

    /**
     * False when nothing is attached, which agrees with show and hide having no effect then.
     */
    public boolean isShown() {
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            return navigation2.isShown();
        }
        return false;
    }

    /**
     * Creates the first navigation before registering the vendor listener, so the listener only
     * reacts to later vendor changes.
     */
    public NavigationWrapper(Context context, Map map2, final String tag) {
        // The field must be set before the listener can fire, because the listener reads the map
        // from this field rather than from the argument.
        this.map = map2;
        createNavigation(context, map2, tag);
        // The anonymous listener holds a reference to this wrapper and captures tag; it takes the
        // context from the map at event time instead of the context passed to the constructor.
        this.mapListener = new Map.OnBelriRelChangeListener() {
            @Override
            public void onBelriRelChanged(MapVendor belriRel) {
                // Recreate the navigation for the new map vendor
                NavigationWrapper.this.createNavigation(NavigationWrapper.this.map.getContext(), NavigationWrapper.this.map, tag);
            }
        };
        // The map holds this listener until destroy removes it.
        map2.addOnBelriRelChangeListener(this.mapListener);
    }

    /**
     * Unregisters from the map first so that a vendor change cannot create a new navigation after
     * the current one is destroyed; the navigation field is not cleared, so later calls still
     * reach the destroyed object.
     */
    public void destroy() {
        // Copied into a local and null checked because the field is public and may have been
        // cleared from outside.
        Map map2 = this.map;
        if (map2 != null) {
            Map.OnBelriRelChangeListener listener = this.mapListener;
            if (listener != null) {
                map2.removeOnBelriRelChangeListener(listener);
            }
        }
        // Destroyed after unregistering, so no vendor event can rebuild a navigation once teardown
        // has started.
        navigationapi.PassengerNavigation navigation2 = this.navigation;
        if (navigation2 != null) {
            navigation2.destroy();
        }
    }

    /**
     * Final so no subclass can override it, which matters because the constructor calls it before
     * mapListener is set.
     */
    public final void createNavigation(Context context, Map map2, String tag) {
        // The old navigation is destroyed before the new one is built, so two never exist
        // together; if creation then fails, the field goes from the destroyed object to null.
        navigationapi.PassengerNavigation previous = this.navigation;
        if (previous != null) {
            previous.destroy();
        }
        // Any failure leaves the field null so every forwarding method falls back to its default.
        try {
            // Only Exception is caught; an Error thrown during creation propagates to the
            // constructor or the vendor listener.
            this.navigation = NavigationCreator.create(context, map2, tag);
        } catch (Exception unused) {
            this.navigation = null;
        }
    }
}
