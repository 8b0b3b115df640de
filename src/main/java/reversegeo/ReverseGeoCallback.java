package reversegeo;

import com.sdk.poibase.model.RpcPoi;

/** Answer of the map service's reverse geocoding: the nearest place, or a failure. */
public interface ReverseGeoCallback {
    void onSuccess(RpcPoi poi);

    void onFail();
}
