package parking;

import android.content.Context;
import android.text.TextUtils;

import com.didichuxing.foundation.rpc.RpcServiceFactory;
import com.sdk.address.util.ApiUrls;

import java.util.HashMap;

import provider.NetHostConfig;

/** Makes the parking service on the POI server (the "driver.host" system property when set). */
public final class ParkingServiceFactory {
    private ParkingServiceFactory() {
    }

    /** debug: answers of the test POI server; this build has one server, so it changes nothing. */
    public static ParkingService createParkingService(Context context, boolean debug) {
        String host = System.getProperty(NetHostConfig.HOST_PROPERTY);
        ParkLineRpc rpc = new RpcServiceFactory(context.getApplicationContext())
                .newRpcService(ParkLineRpc.class, TextUtils.isEmpty(host) ? ApiUrls.POI_URL : host);
        return (param, callback) -> {
            HashMap<String, Object> query = new HashMap<>();
            query.put("order_id", param.orderId);
            if (param.address != null) {
                query.put("lat", param.address.lat);
                query.put("lng", param.address.lng);
                query.put("poi_id", param.address.poi_id);
            }
            rpc.parkLine(query, callback);
        };
    }
}
