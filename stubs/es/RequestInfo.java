// Stand-in for the map POI-select layer's request info: who asks (product, keys, token, caller, passenger), on which map, around which POIs.
package es;

import android.content.Context;

import com.didi.common.map.Map;
import com.sdk.poibase.model.RpcPoi;

public class RequestInfo {
    public Context context;
    public int productId;
    public String accKey;
    public String accessKeyId;
    public Map map;
    public String token;
    public String callerId;
    public String passengerId;
    public RpcPoi startPoi;
    public RpcPoi defaultDestinationPoi;
    public boolean specialPoiRequired;
    public Object apiConfig;

    public Context getContext() { return context; }
    public int getProductId() { return productId; }
    public String getAccKey() { return accKey; }
    public Map getMap() { return map; }
    public String getToken() { return token; }
    public String getCallerId() { return callerId; }
    public String getPassengerId() { return passengerId; }
    public RpcPoi getStartPoi() { return startPoi; }
    public RpcPoi getDefaultDestinationPoi() { return defaultDestinationPoi; }
    public boolean isSpecialPoiRequired() { return specialPoiRequired; }
    public Object getApiConfig() { return apiConfig; }
}
