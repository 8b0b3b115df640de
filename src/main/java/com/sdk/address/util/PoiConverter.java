package com.sdk.address.util;

import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.common.RpcCommonPoi;

/** A POI as a common address (null when it has no base info). */
public class PoiConverter {

    public static RpcCommonPoi toCommonPoi(RpcPoi poi) {
        if (poi == null || !poi.hasBaseInfo()) {
            return null;
        }
        RpcCommonPoi commonPoi = new RpcCommonPoi();
        commonPoi.displayName = poi.base_info.displayname;
        commonPoi.address = poi.base_info.address;
        commonPoi.poi_id = poi.base_info.poi_id;
        commonPoi.latitude = poi.base_info.lat;
        commonPoi.longitude = poi.base_info.lng;
        commonPoi.cityId = poi.base_info.city_id;
        commonPoi.cityName = poi.base_info.city_name;
        commonPoi.searchId = poi.searchId;
        commonPoi.base_info = poi.base_info;
        return commonPoi;
    }
}
