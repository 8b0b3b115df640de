package com.sdk.address.address.confirm.search;

import com.sdk.poibase.model.RpcPoi;

/**
 * Callback contract for the confirm-search flow, reporting point changes and selections and asking
 * whether confirming is allowed.
 */
public interface PoiConfirmCallback {
    void onPoiChanged(RpcPoi poi);

    boolean isEnabled();

    void onPoiSelected(RpcPoi rpcPoi);

    boolean isPoiAvailable();
}
