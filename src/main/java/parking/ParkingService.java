package parking;

import com.sdk.poibase.model.parkline.ParkLineInfo;
import com.sdk.poibase.model.parkline.ParkLineParam;

import rpc.RpcCallback;

/** The POI server's parking line of an order's pickup. */
public interface ParkingService {
    void queryParkingLine(ParkLineParam param, RpcCallback<ParkLineInfo> callback);
}
