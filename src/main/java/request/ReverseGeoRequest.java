package request;

import com.didi.sdk.business.api.LocationHolder;

/** A host's request to name the place at a point ("gcj02" coordinates unless it says otherwise). */
public class ReverseGeoRequest {
    private final LocationHolder.LatLng latLng;
    private final String coordinateType;

    public ReverseGeoRequest(LocationHolder.LatLng latLng) {
        this(latLng, "gcj02");
    }

    public ReverseGeoRequest(LocationHolder.LatLng latLng, String coordinateType) {
        this.latLng = latLng;
        this.coordinateType = coordinateType;
    }

    public LocationHolder.LatLng getLatLng() {
        return latLng;
    }

    public String getCoordinateType() {
        return coordinateType;
    }
}
