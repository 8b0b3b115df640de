package df0;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.sdk.address.util.ApiUrls;
import com.sdk.poibase.model.endInfor.DestinationPointParam;
import com.sdk.poibase.model.poi.ReverseStationsInfo;
import com.sdk.poibase.model.poi.StartInfoParam;

import java.util.HashMap;
import java.util.Map;

import provider.NetHostConfig;

/**
 * The POI point queries of the departure and destination stores, on the POI server (the "driver.host" system
 * property when set, else the POI host). A request's fields go as query parameters (objects as JSON), with its
 * position as lat/lng.
 */
public final class PoiBaseApiFactory {

    private static final Gson GSON = new Gson();

    private PoiBaseApiFactory() {
    }

    public static Api getApi(Context context, Object option) {
        return new Api(rpc(context));
    }

    static PoiPointRpc rpc(Context context) {
        String host = System.getProperty(NetHostConfig.HOST_PROPERTY);
        return new RpcServiceFactory(context.getApplicationContext())
                .newRpcService(PoiPointRpc.class, TextUtils.isEmpty(host) ? ApiUrls.POI_URL : host);
    }

    /** A request's fields as query parameters, with lat/lng of the position asked about. */
    static Map<String, Object> params(Object request, double lat, double lng) {
        Map<String, Object> params = new HashMap<>();
        for (Map.Entry<String, JsonElement> e : GSON.toJsonTree(request).getAsJsonObject().entrySet()) {
            JsonElement v = e.getValue();
            params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
        }
        params.put("lat", lat);
        params.put("lng", lng);
        return params;
    }

    public static final class Api {
        private final PoiPointRpc rpc;

        Api(PoiPointRpc rpc) {
            this.rpc = rpc;
        }

        public void getStartInfo(StartInfoParam param, RpcCallback<ReverseStationsInfo> callback) {
            rpc.startInfo(params(param, param.reverseLat, param.reverseLng), callback);
        }

        public void requestDestinationPoints(DestinationPointParam param, RpcCallback<com.sdk.poibase.model.endInfor.DestinationPointInfo> callback) {
            double lat = param.searchTargetAddress != null ? param.searchTargetAddress.lat
                    : param.currentAddress != null ? param.currentAddress.lat : 0;
            double lng = param.searchTargetAddress != null ? param.searchTargetAddress.lng
                    : param.currentAddress != null ? param.currentAddress.lng : 0;
            rpc.destinationPoints(params(param, lat, lng), callback);
        }
    }
}
