package com.didi.sdk.business.core.broadorder.filter;

import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager;

/** Runs a received broadcast order through the registered order filters (FilterListener services). */
public class BroadOrderFilter {

    /** True when a filter drops the order; that filter's type is reported. */
    public boolean isFiltered(BroadOrder order) {
        return CollectLocationInfoManager.getInstance().getFilterOrderManager().dispatchOrder(order);
    }
}
