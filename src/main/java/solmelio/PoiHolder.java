package solmelio;

import com.sdk.poibase.model.RpcPoi;

/** A place the map is moving to, told when the map has arrived on it (if it still wants to be). */
public interface PoiHolder {
    RpcPoi getPoi();

    boolean shouldNotifyArrival();

    void notifyArrival();
}
