package com.sdk.address.address.bottom;

import com.sdk.poibase.model.RpcPoi;

/** Told when a POI shown in the bottom panel was deleted on the server. */
public interface BottomPanelCallback {

    void onPoiDeleted(RpcPoi poi);

    /** A recommended POI was deleted. */
    default void onRecPoiDeleted(RpcPoi poi) {
        onPoiDeleted(poi);
    }

    /** A search-record POI was deleted. */
    default void onRecordDeleted(RpcPoi poi) {
        onPoiDeleted(poi);
    }
}
