package r6;

import com.didi.common.map.model.LatLng;
import com.didi.map.sdk.sharetrack.entity.OrderInfo;

import p6.DistanceCallback;

public interface NaviRouteProvider {

    /**
     * Plain mutable holder; every field defaults to null or zero until the caller sets it.
     */
    class NaviRouteRequest {

        public LatLng start;
        public LatLng destination;
        public int sid;
        public long driverId;
        public String driverTicket;
        public String phone;
        public String traverId;
        public OrderInfo info;
        public String clientVersion;
    }

    /**
     * Sends a route request built from the fields of the given request.
     */
    void reqestNaviRoute(NaviRouteRequest request);

    /**
     * Same request fields, but the distance result is delivered through the callback.
     */
    void requestNaviRouteDistance(NaviRouteRequest request, DistanceCallback callback);

    String getNavigationTTS();
}
