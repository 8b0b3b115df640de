package navigation;

import android.animation.TypeEvaluator;

import com.didi.map.outer.model.LatLng;

/**
 * 轨迹计算点
 */
public class LatLngEvaluator implements TypeEvaluator<LatLng> {
    /**
     * 缓存point，减少内存的分配
     */
    public LatLng point;

    /**
     * Interpolates linearly in degrees. For fraction 0.5 between longitudes 116.0 and 116.2 this
     * gives 116.1. It does not handle crossing the ±180 meridian.
     */
    @Override
    public LatLng evaluate(float fraction, LatLng startValue, LatLng endValue) {
        double lng = startValue.longitude + 
                fraction * (endValue.longitude - startValue.longitude);
        double lat = startValue.latitude +
                fraction * (endValue.latitude - startValue.latitude);
        // Reuses one LatLng object, so every call overwrites the previously returned point.
        // Callers must copy it if they need to keep a value.
        if (point != null) {
            point.longitude = lng;
            point.latitude = lat;
        } else {
            point = new LatLng(lat, lng);
        }
        return point;
    }
}
