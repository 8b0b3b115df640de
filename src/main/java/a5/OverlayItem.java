package a5;

import com.didi.map.outer.model.LatLng;

/**
 * One point placed on an overlay; angle is a rotation in degrees.
 */
public class OverlayItem {
    public String id;
    public LatLng latLng;
    //角度
    public float angle;
}
