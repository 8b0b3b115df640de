// Stand-in for the map POI-select layer's pin position: where the departure pin stands, with its coordinate type.
package es;

import com.didi.common.map.model.LatLng;

public class LocationInfo {
    public LatLng latLng;
    public String coordinateType;

    public LocationInfo(LatLng latLng, String coordinateType) {
        this.latLng = latLng;
        this.coordinateType = coordinateType;
    }
}
