package ct;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.hpdeparturemarker.HpDepartureMarker;
import com.didi.sdk.map.mappoiselect.widget.DepartureMarkerView;
import com.didi.sdk.util.MainThreadHandler;

public class DepartureMapUtils {
    public static final String TAG = "hundredsixtyninepeuprxs";

    /**
     * Does nothing if either argument is null. isUseMaxLevel also forces zoom 18; otherwise the
     * current zoom is kept.
     */
    public static void moveMap(Map aMap, LatLng targetLatLng, boolean isAnimation, boolean isUseMaxLevel) {
        if (targetLatLng != null && aMap != null) {
            // Stop any running animation first, so it cannot carry the camera away from the new
            // target.
            aMap.stopAnimation();
            if (!isAnimation) {
                if (isUseMaxLevel) {
                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 18.0F));
                } else {
                    aMap.moveCamera(CameraUpdateFactory.newLatLng(targetLatLng));
                }
                return;
            }
            or.LoggerProvider.getLogger(TAG).info("animateCamera " + targetLatLng);
            LatLng latLng = aMap.getCameraPosition().target;
            or.LoggerProvider.getLogger(TAG).info("map center before moveCamera:" + latLng);
            if (isUseMaxLevel) {
                // The animation lasts 100 ms with no callback.
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(targetLatLng, 18.0F), 100, null);
            } else {
                aMap.animateCamera(CameraUpdateFactory.newLatLng(targetLatLng), 100, null);
            }
            // This position is read straight after animateCamera returns.
            LatLng latLng2 = aMap.getCameraPosition().target;
            or.LoggerProvider.getLogger(TAG).info("map center after moveCamera:" + latLng2);
        }
    }

    public static void animateMapTo(Map aMap, LatLng targetLatLng) {
        moveMap(aMap, targetLatLng, true, false);
    }

    /**
     * Runs on the main thread after delay ms and only registers a finish listener. The departure
     * point is applied only when the marker finishes, the camera centre is within 1e-5 degrees of
     * the POI on both axes, and canApply() is true.
     */
    public static void checkAndFinishDeparture(final Map aMap, final HpDepartureMarker departureMarker, final departure.DeparturePoint departurePoint, long delay) {
        MainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                HpDepartureMarker hpDepartureMarker = departureMarker;
                if (hpDepartureMarker != null) {
                    hpDepartureMarker.setOnFinishListener(new DepartureMarkerView.OnFinishListener() {
                        @Override
                        public void onFinish() {
                            // Assumes departurePoint and its POI base_info are non-null when the
                            // marker finishes.
                            LatLng latLng = new LatLng(departurePoint.getPoi().base_info.lat, departurePoint.getPoi().base_info.lng);
                            LatLng latLng2 = aMap.getCameraPosition().target;
                            if (latLng2 != null && GeoUtils.isNearlyEqualLatLng(latLng, latLng2) && departurePoint.canApply()) {
                                departurePoint.apply();
                            }
                        }
                    });
                }
            }
        }, delay);
    }
}
