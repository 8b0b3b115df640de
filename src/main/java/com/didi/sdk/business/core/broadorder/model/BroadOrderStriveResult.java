package com.didi.sdk.business.core.broadorder.model;

import com.didi.sdk.foundation.net.BaseNetResponse;

/** Result of grabbing a broadcast order (from the API or a push). */
public class BroadOrderStriveResult extends BaseNetResponse {
    public String oid;
    /** 1 when the order was grabbed at top speed. */
    public int striveType;
    public String tipsTitle;
    public String tipsContent;

    public BroadOrderStriveResult() {
    }

    public BroadOrderStriveResult(String oid) {
        this.oid = oid;
    }

    public String getOrderID() {
        return oid;
    }
}
