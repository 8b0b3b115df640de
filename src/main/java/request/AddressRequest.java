package request;

import com.didi.sdk.business.api.LocationHolder;

/** A host's request for an address page: which address (type), in which city, near which point. */
public class AddressRequest {
    public int addressType;
    public int cityId = -1;
    public String cityName;
    public LocationHolder.LatLng latLng;
    public String title;
}
