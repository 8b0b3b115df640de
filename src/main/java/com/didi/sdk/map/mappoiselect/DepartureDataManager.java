package com.didi.sdk.map.mappoiselect;

import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.mappoiselect.model.DepartureAddress;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.poi.FenceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The pick-up page's departure data: the recommended POIs and start fence of the last start-info answer (and how
 * many answers came), and the departure address the driver settled on.
 */
public final class DepartureDataManager {
    private static final DepartureDataManager INSTANCE = new DepartureDataManager();

    private volatile List<RpcPoi> recommendPois = new ArrayList<>();
    private volatile FenceInfo fenceInfo;
    private volatile boolean showAll;
    private volatile int requestTimes;
    private volatile DepartureAddress departureAddress;

    private DepartureDataManager() {
    }

    public static DepartureDataManager getInstance() {
        return INSTANCE;
    }

    /** A start-info answer: its recommended POIs, start fence, and whether every recommended name shows. */
    public void setStartInfo(List<RpcPoi> pois, FenceInfo fence, boolean showAll) {
        recommendPois = pois == null ? new ArrayList<>() : new ArrayList<>(pois);
        fenceInfo = fence;
        this.showAll = showAll;
        requestTimes++;
    }

    /** The driver's departure is now the POI; a recommended one stays its own recommended point. */
    public void updateDeparture(RpcPoi poi, boolean recommend, LatLng latLng, String bizSource, boolean moveMap,
                                int state, String op, String source, DepartureParamsHelper.Params params) {
        if (poi == null || poi.base_info == null) {
            return;
        }
        departureAddress = new DepartureAddress(poi, recommend, poi.base_info.displayname, recommend ? poi : null);
    }

    public List<RpcPoi> getRecommendPois() {
        return new ArrayList<>(recommendPois);
    }

    public FenceInfo getFenceInfo() {
        return fenceInfo;
    }

    public boolean isShowAll() {
        return showAll;
    }

    public int getRequestTimes() {
        return requestTimes;
    }

    public DepartureAddress getDepartureAddress() {
        return departureAddress;
    }
}
