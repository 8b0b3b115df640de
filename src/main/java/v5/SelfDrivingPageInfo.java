package v5;

import com.sdk.poibase.model.RpcPoiBaseInfo;

import java.util.List;

/** The page the voice assistant is asked from, with its places. */
public interface SelfDrivingPageInfo {
    String getCurPage();

    RpcPoiBaseInfo getEndPoi();

    RpcPoiBaseInfo getStartPoi();

    List<RpcPoiBaseInfo> getWayPoints();
}
