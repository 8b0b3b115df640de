package com.didi.sdk.business.core.home.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/** Answer of the running-dispatch request: ids of the driver's dispatches still running. */
public class HomeDispatchGetRunningResponse extends BaseNetResponse {
    public Data data;

    public static class Data {
        public List<String> ids;
    }
}
