package com.didi.sdk.map.mappoiselect;

import com.sdk.poibase.model.RpcPoi;

import java.util.ArrayList;
import java.util.List;

/** The POIs around the current departure that the pickup page got with it: its parking POIs. */
public final class DeparturePoiStore {
    private static final DeparturePoiStore INSTANCE = new DeparturePoiStore();

    private volatile List<RpcPoi> parkingPoiList = new ArrayList<>();

    private DeparturePoiStore() {
    }

    public static DeparturePoiStore getInstance() {
        return INSTANCE;
    }

    public List<RpcPoi> getParkingPoiList() {
        return parkingPoiList;
    }

    public void setParkingPoiList(List<RpcPoi> pois) {
        parkingPoiList = pois == null ? new ArrayList<>() : new ArrayList<>(pois);
    }
}
