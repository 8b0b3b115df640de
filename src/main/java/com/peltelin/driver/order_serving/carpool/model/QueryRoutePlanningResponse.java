package com.peltelin.driver.order_serving.carpool.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Route plan of a carpool travel; the first entry is the order to serve next. */
public class QueryRoutePlanningResponse extends BaseNetResponse implements Serializable {

    @SerializedName("data")
    public Data data;

    public static class Data implements Serializable {
        @SerializedName("route_plan")
        public List<NRoutePlanData> nRoutePlanDataList;
    }
}
