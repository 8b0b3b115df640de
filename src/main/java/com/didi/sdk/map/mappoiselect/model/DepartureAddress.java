package com.didi.sdk.map.mappoiselect.model;

import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.model.RpcPoi;

/**
 * The departure address the pick-up page settled on, with the recommended boarding point near it
 * when the service offered one.
 */
public class DepartureAddress extends CommonAddressResult {
    public RpcPoi recommendPoi;

    public DepartureAddress(RpcPoi poi, boolean recommend, String name, RpcPoi recommendPoi) {
        super(poi, recommend, name);
        this.recommendPoi = recommendPoi;
    }

    public boolean hasRecommendPoi() {
        return recommendPoi != null && recommendPoi.isBaseInfoValid();
    }

    public RpcPoi getRecommendPoi() {
        return recommendPoi;
    }
}
