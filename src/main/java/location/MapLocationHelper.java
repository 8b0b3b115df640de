package location;

import android.content.Context;
import android.graphics.Color;

import com.didi.common.map.Map;
import com.didi.common.map.model.CameraUpdateFactory;
import com.didi.common.map.model.Circle;
import com.didi.common.map.model.CircleOptions;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.common.map.model.MarkerOptions;

/**
 * The driver's own position on a map: a marker turned to the compass heading and a circle of the
 * fix's accuracy around it.
 */
public class MapLocationHelper {
    public static final int ACCURACY_FILL = Color.argb(0x33, 0x1E, 0x88, 0xE5);

    public final Context context;
    public final Map map;
    public Marker marker;
    public Circle accuracyCircle;

    public MapLocationHelper(Context context, Map map) {
        this.context = context;
        this.map = map;
    }

    public void updateLocation(LatLng latLng, float accuracy) {
        if (map == null || latLng == null) {
            return;
        }
        if (marker == null) {
            marker = map.addMarker(new MarkerOptions().position(latLng).anchor(0.5f, 0.5f));
            accuracyCircle = map.addCircle(new CircleOptions().center(latLng).radius(accuracy)
                    .fillColor(ACCURACY_FILL).strokeColor(ACCURACY_FILL));
        } else {
            marker.setPosition(latLng);
            accuracyCircle.setCenter(latLng);
            accuracyCircle.setRadius(accuracy);
        }
    }

    /** False while no position is shown (nothing to turn). */
    public boolean updateHeading(float heading) {
        if (marker == null) {
            return false;
        }
        marker.setRotation(heading);
        return true;
    }

    /** Shows a position that has no accuracy (a last known one) and brings the camera to it. */
    public void showLocation(LatLng latLng) {
        updateLocation(latLng, 0f);
        if (map != null && latLng != null) {
            map.moveCamera(CameraUpdateFactory.newLatLng(latLng));
        }
    }

    public void reset() {
        if (map != null) {
            if (marker != null) {
                map.remove(marker);
            }
            if (accuracyCircle != null) {
                map.remove(accuracyCircle);
            }
        }
        marker = null;
        accuracyCircle = null;
    }
}
