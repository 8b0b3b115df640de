package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;
import com.google.gson.annotations.SerializedName;

/** Answer of the home index request: the driver's registration info and the home popup's address. */
public class HomeDIndexResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        @SerializedName("driver_info")
        public DriverInfo driverInfo;
        /** The home popup's page (see PopSourceHelper), null when the server gives none. */
        public String popSource;
    }

    public static class DriverInfo {
        /** 1 when the driver's registration is complete. */
        @SerializedName("reg_status")
        public Integer regStatus;
        public String name;
    }
}
