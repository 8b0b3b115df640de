package com.sdk.poibase;

import com.sdk.poibase.model.RpcPoi;

import java.io.Serializable;

/** A chosen point of the route (start or end) with the address type it was chosen as. */
public class PoiSelectPointPair implements Serializable {

    public int addressType;
    public RpcPoi rpcPoi;

    public PoiSelectPointPair() {
    }

    public PoiSelectPointPair(RpcPoi rpcPoi) {
        this.rpcPoi = rpcPoi;
    }

    public PoiSelectPointPair(int addressType, RpcPoi rpcPoi) {
        this.addressType = addressType;
        this.rpcPoi = rpcPoi;
    }

    public boolean isValid() {
        return rpcPoi != null && rpcPoi.isValid();
    }

    public boolean isRpcPoiValid() {
        return isValid();
    }

    @Override
    public String toString() {
        return "PoiSelectPointPair{addressType=" + addressType + ", rpcPoi=" + rpcPoi + "}";
    }
}
