package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.foundation.protobuf.DriverOrderMoneyGetReqV2;

import java.io.Serializable;

/**
 * What one coordinate report carries besides the position: built on each tick by
 * CollectLocationInfoManager, completed with the billing points by the upload task.
 */
public final class CollectInfo implements Serializable {
    /** The order being served as the broadcast filter sees it; null when none. */
    public transient FilterOrderI mOrder;
    public int gpsSource;
    public int bizStatus;
    public int state;
    public String carLevel;
    public boolean isBilling;
    public DriverOrderMoneyGetReqV2 plutus_data;
    public int orderStatus;
    public String trackId;
}
