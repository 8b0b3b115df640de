package com.didi.sdk.business.core.sfc.pre.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/**
 * The route of a carpool travel (dQueryRoute), shown in the route dialog.
 */
public class SFCQueryRouteResponse extends BaseNetResponse {
    @SerializedName("data")
    public SFCRouteDialogModel data;

    public SFCRouteDialogModel getDialogModel() {
        return data;
    }
}
