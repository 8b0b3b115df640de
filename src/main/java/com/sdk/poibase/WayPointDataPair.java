package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

/** One way point of the route with its order on the route. */
public class WayPointDataPair implements Serializable {

    public int index;
    public RpcPoi rpcPoi;

    public WayPointDataPair() {
    }

    public WayPointDataPair(int index, RpcPoi rpcPoi) {
        this.index = index;
        this.rpcPoi = rpcPoi;
    }

    @Override
    public String toString() {
        return "WayPointDataPair{index=" + index + ", rpcPoi=" + rpcPoi + "}";
    }
}
