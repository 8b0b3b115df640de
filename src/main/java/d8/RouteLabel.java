package d8;

import com.didi.map.outer.model.LatLng;

/**
 * The fields are final, but position is kept by reference, so the LatLng itself may change.
 */
public class RouteLabel {
    public final String name;
    public final LatLng position;
    public final String tag;

    public RouteLabel(LatLng latLng, String name, String tag) {
        this.position = latLng;
        this.name = name;
        this.tag = tag;
    }

    public String getName() {
        return this.name;
    }

    public String getTag() {
        return this.tag;
    }

    public LatLng getPosition() {
        return this.position;
    }
}
