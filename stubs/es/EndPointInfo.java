// Stand-in for the map POI-select layer's end point: the searched position and its coordinate type.
package es;

import com.didi.common.map.model.LatLng;

public class EndPointInfo {
    public LatLng latLng;
    public String coordinateType;

    public EndPointInfo(LatLng latLng, String coordinateType) {
        this.latLng = latLng;
        this.coordinateType = coordinateType;
    }
}
