package com.didi.sdk.business.core.broadorder.api;

import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

/** Decides whether an order (or the listening state) must be filtered out. */
public interface FilterListener {

    /** True when the order must not be listened to. */
    boolean filter(Object checker);

    default boolean shouldFilter(Object order) {
        return filter(order);
    }

    DriverOrderFilterType getFilterType();

    FilterReportModelI getReportModel();
}
