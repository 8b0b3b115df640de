package is;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.HpCommonPoiMarker;
import com.didi.sdk.map.common.base.widget.CommonPoiSelectMarkerView;
import com.didi.sdk.util.MainThreadHandler;

import or.LoggerProvider;
import maplog.MapLog;
import solmelio.PoiHolder;

/**
 * Static camera moves that first stop any running animation, so a new move is not overridden by an
 * earlier one.
 */
public class CameraHelper {

    public static final String TAG = "hundredsixtyninexymaon";

    /**
     * 移动地图
     */
    public static void moveCamera(Map map, LatLng latLng, boolean isAni) {
        // Null map or target leaves the camera untouched.
        if(latLng == null || map == null){
            return;
        }
        map.stopAnimation();
        if (!isAni) {
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        } else {
            // Read before the animation starts, so the log shows where the camera was, not where
            // it lands.
            LatLng center = map.getCameraPosition().target;

            // 100 ms animation with no completion callback.
            map.animateCamera(CameraUpdateFactory.newLatLng(latLng), 100, null);

            MapLog.log(TAG, "map center before moveCamera--target：" + center + "--- latLng：" + latLng);
        }
    }

    public static void animateCameraTo(Map map, LatLng latLng){
        CameraHelper.animateCameraLogged(map, latLng, true, false);
    }

    /**
     * The check runs on the UI thread after delayTime ms; a null marker makes the posted task do
     * nothing.
     */
    public static void runMarkerCheck(final Map map, final HpCommonPoiMarker poiMarker, final PoiHolder poiHolder, long delayTime) {
        MainThreadHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (poiMarker != null) {
                    poiMarker.setFinishListener(new CommonPoiSelectMarkerView.FinishListener() {
                        @Override
                        public void onFinish() {
                            // Arrival is reported only when the camera center lies within about
                            // 0.00001 degrees of the point on both axes once the marker view
                            // finishes.
                            LatLng poiPos = new LatLng(poiHolder.getPoi().base_info.lat, poiHolder.getPoi().base_info.lng);
                            LatLng center = map.getCameraPosition().target;
                            if (center != null && GeoUtils.isNear(poiPos, center)) {
                                if (poiHolder.shouldNotifyArrival()) {
                                    poiHolder.notifyArrival();
                                }
                            }
                        }
                    });
                }
            }
        }, delayTime);
    }

    /**
     * 移动地图，可指定缩放级别
     */
    public static void moveCameraWithZoom(Map map, LatLng latLng, boolean isAni, float zoom) {
        if(latLng == null || map == null){
            return;
        }
        map.stopAnimation();
        if (!isAni) {
            // A positive zoom is applied together with the center. Zero or below
            // jumps to level 18.
            if(zoom > 0){
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom));
            }else {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 18));
            }
        } else {
            LatLng center = map.getCameraPosition().target;

            if(zoom > 0){
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, zoom), 100, null);
            }else {
                // Zero or below animates to level 15, unlike the level 18 used without animation.
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15), 100, null);
            }

            MapLog.log(TAG, "map center before moveCamera--target：" + center + "--- latLng：" + latLng);
        }
    }

    /**
     * isZoom18 also sets level 18; otherwise the current zoom is kept.
     */
    public static void animateCameraLogged(Map map, LatLng position, boolean isAni, boolean isZoom18) {
        // 移动地图
        if (position == null || map == null) {
            return;
        }
        map.stopAnimation();
        if (!isAni) {
            if (isZoom18) {
                map.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 18));
            } else {
                map.moveCamera(CameraUpdateFactory.newLatLng(position));
            }
        } else {
            LoggerProvider.getLogger(TAG).info("animateCamera " + position);
            LatLng center = map.getCameraPosition().target;
            LoggerProvider.getLogger(TAG).info("map center before moveCamera:" + center);

            if (isZoom18) {
                map.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 18), 100, null);
            } else {
                map.animateCamera(CameraUpdateFactory.newLatLng(position), 100, null);
            }

            // Read right after starting the animation, so this usually logs the start or an
            // intermediate center, not the target.
            center = map.getCameraPosition().target;
            LoggerProvider.getLogger(TAG).info("map center after moveCamera:" + center);
        }
    }
}
