package com.sdk.address.util;

import com.didichuxing.omega.sdk.Omega;
import com.sdk.poibase.PoiSelectParam;

import java.util.HashMap;
import java.util.Map;

/** Records a search that brought results: the query, its search id and the page's address type. */
public class SearchRecorder {

    public static final String EVENT = "map_poi_search_record";

    public static void recordSearch(PoiSelectParam<?, ?> param, String query, String searchId) {
        Map<String, Object> attrs = new HashMap<>();
        attrs.put("query", query);
        attrs.put("search_id", searchId);
        attrs.put("address_type", param.addressType);
        attrs.put("entrance_page_id", param.entrancePageId);
        Omega.trackEvent(EVENT, attrs);
    }
}
