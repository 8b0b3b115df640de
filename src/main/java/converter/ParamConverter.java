package converter;

import com.didi.sdk.business.api.LocationHolder;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;

import request.ReverseGeoRequest;
import valrilin.PoiParamConverter;

/** Turns the host's address requests into the POI service's params. */
public class ParamConverter {

    /** The address page's param in the select-page shape (see PoiParamConverter.toSelectParam). */
    public static PoiSelectParam convert(AddressParam param) {
        return PoiParamConverter.toSelectParam(param);
    }

    /** The request's point; null when the request has no point. */
    public static ReverseGeoParam toReverseGeoParam(ReverseGeoRequest request) {
        LocationHolder.LatLng latLng = request == null ? null : request.getLatLng();
        if (latLng == null) {
            return null;
        }
        ReverseGeoParam param = new ReverseGeoParam();
        param.lat = latLng.latitude;
        param.lng = latLng.longitude;
        param.coordinateType = request.getCoordinateType();
        return param;
    }
}
