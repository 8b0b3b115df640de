// Stand-in for the map POI-select layer's position to reverse-geocode, with its coordinate type.
package es;

import com.didi.common.map.model.LatLng;

public class ReverseLocation {
    public LatLng latLng;
    public String coordinateType;

    public ReverseLocation(LatLng latLng, String coordinateType) {
        this.latLng = latLng;
        this.coordinateType = coordinateType;
    }
}
