package com.didi.sdk.business.core.msg.api.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

import java.util.List;

/** One page of the message box. */
public class PagerInfo extends BaseNetResponse {
    public Data data;

    public static class Data {
        public List<HomeMsg> mList;
    }
}
