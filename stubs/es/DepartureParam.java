// Stand-in for the map POI-select layer's departure request: who asks, on which map, for which order and destination.
package es;

import android.content.Context;

import com.didi.common.map.Map;
import com.sdk.poibase.model.RpcPoi;

public class DepartureParam {
    public Context context;
    public int productId;
    public String accKey;
    public String callerId;
    public Map map;
    public String token;
    public String passengerId;
    public String requesterType;
    public RpcPoi destPoi;
    public String orderId;
    public Object apiOption;

    public Context getContext() { return context; }
    public int getProductId() { return productId; }
    public String getAccKey() { return accKey; }
    public String getCallerId() { return callerId; }
    public Map getMap() { return map; }
    public String getToken() { return token; }
    public String getPassengerId() { return passengerId; }
    public String getRequesterType() { return requesterType; }
    public RpcPoi getDestPoi() { return destPoi; }
    public String getOrderId() { return orderId; }
    public Object getApiOption() { return apiOption; }
}
