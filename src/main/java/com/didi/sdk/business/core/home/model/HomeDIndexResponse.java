package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** Answer of the home index request: the driver's registration info. */
public class HomeDIndexResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        @SerializedName("driver_info")
        public DriverInfo driverInfo;
    }

    public static class DriverInfo {
        /** 1 when the driver's registration is complete. */
        @SerializedName("reg_status")
        public Integer regStatus;
        public String name;
    }
}
