package converter;

import com.didi.sdk.business.api.LocationHolder;
import com.sdk.poibase.AddressParam;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoiBaseInfo;
import com.sdk.poibase.model.city.RpcCity;
import com.sdk.poibase.model.reversegeo.ReverseGeoParam;

import request.AddressRequest;
import request.ReverseGeoRequest;
import valrilin.PoiParamConverter;

/** Turns the host's address requests into the POI service's params. */
public class ParamConverter {

    /** The address page's param in the select-page shape (see PoiParamConverter.toSelectParam). */
    public static PoiSelectParam convert(AddressParam param) {
        return PoiParamConverter.toSelectParam(param);
    }

    /** The address page's param: address type, city and the point it opens at (gcj02), titled by the request. */
    public static PoiSelectParam<Object, RpcCity> toSolmeLioParam(AddressRequest request) {
        PoiSelectParam<Object, RpcCity> param = new PoiSelectParam<>();
        param.addressType = request.addressType;
        param.city_id = request.cityId;
        param.searchHint = request.title;
        param.coordinateType = "gcj02";
        if (request.latLng != null) {
            RpcPoiBaseInfo current = new RpcPoiBaseInfo();
            current.lat = request.latLng.latitude;
            current.lng = request.latLng.longitude;
            current.city_id = request.cityId;
            current.city_name = request.cityName;
            current.coordinate_type = param.coordinateType;
            param.currentAddress = current;
        }
        return param;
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
