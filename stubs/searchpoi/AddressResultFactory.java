// Stand-in for the search-POI SDK's result of a failed address lookup: the picked POI when there is one, else a POI at the pin's position named by its coordinates.
package searchpoi;

import android.content.Context;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.Locale;

public final class AddressResultFactory {
    private AddressResultFactory() {
    }

    public static CommonAddressResult createFailedResult(Context context, boolean searching, LatLng latLng,
                                                         String operation, RpcPoi picked) {
        RpcPoi poi = picked;
        if (poi == null || poi.base_info == null) {
            RpcPoiBaseInfo info = new RpcPoiBaseInfo();
            info.lat = latLng.latitude;
            info.lng = latLng.longitude;
            info.displayname = String.format(Locale.US, "%.6f,%.6f", latLng.latitude, latLng.longitude);
            poi = new RpcPoi(info);
        }
        CommonAddressResult result = new CommonAddressResult(poi, false, poi.base_info.displayname);
        result.setSource("none");
        result.operation = operation;
        return result;
    }
}
