package com.didi.sdk.business.core.broadorder.model;

import java.io.Serializable;

/** Push saying the passenger cancelled a broadcast order. */
public class BroadOrderResultCancelled implements Serializable {
    public String mOrderId;
    public String mTitle;
    public String mMsg;
}
