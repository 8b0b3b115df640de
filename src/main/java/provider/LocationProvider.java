package provider;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

/** Gives the voice assistant the driver's places and the page the request comes from. */
public interface LocationProvider {
    List<RpcPoiBaseInfo> getWayPoints();

    RpcPoiBaseInfo getCurrentPoi();

    RpcPoiBaseInfo getStartPoi();

    String getCurrentPage();
}
