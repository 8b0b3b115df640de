package com.sdk.address.address.confirm.search.page.map;

import com.sdk.poibase.model.RpcPoi;

/** A POI shown on the search map, with the kind of place it was picked from. */
public class SearchPoiDataPair {
    public final RpcPoi poi;
    public final String poiType;

    public SearchPoiDataPair(RpcPoi poi, String poiType) {
        this.poi = poi;
        this.poiType = poiType;
    }

    public static SearchPoiDataPair createSearchPoiDataPair(RpcPoi poi, String poiType) {
        return new SearchPoiDataPair(poi, poiType);
    }
}
