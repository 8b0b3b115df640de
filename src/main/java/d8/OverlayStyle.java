package d8;

import com.didi.map.outer.model.LatLng;

/**
 * Every field starts at zero or null, and callers fill them in after construction.
 */
public class OverlayStyle {
    public int modes;
    public LatLng position;
    public int resId;
    public int zIndex;

    public OverlayStyle() {
    }
}
