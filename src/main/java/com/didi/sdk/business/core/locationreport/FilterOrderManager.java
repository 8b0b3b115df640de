package com.didi.sdk.business.core.locationreport;

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;

import java.util.ArrayList;

public class FilterOrderManager {
    public final ArrayList<FilterListener> listeners = new ArrayList<>();

    /**
     * Returns true when the order is null or when a listener filters it out; the first listener
     * that matches wins, and the order is reported with that listener's filter type, when it has one.
     */
    public boolean dispatchOrder(BroadOrderI broadOrder) {
        // 订单是空的，不再继续。
        if (broadOrder == null) {
            return true;
        }

        LocationReportBusinessServiceProviderImpl.log("filterOrder OrderId:" + broadOrder.getOrderId());

        if (listeners.size() <= 0) {
            return false;
        }

        // Iteration runs over a copy taken under the same lock as addListener, so adding a
        // listener during a dispatch does not disturb it.
        final ArrayList<FilterListener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(this.listeners);
        }
        for (FilterListener listener : snapshot) {
            final boolean canInvoke = listener.shouldFilter(broadOrder);
            if (canInvoke) {
                if (listener.getFilterType() != null) {
                    BroadOrderBusinessService.getInstance().reportFilteredOrder(broadOrder,
                            listener.getFilterType().getValue());
                }
                return true;
            }
        }

        return false;
    }


    /**
     * Null listeners are rejected, but duplicates are kept, so a listener added twice is checked
     * twice.
     */
    public synchronized boolean addListener(FilterListener listener) {
        if (listener == null) {
            return false;
        }

        return this.listeners.add(listener);
    }

    /**
     * Returns the report model of the first listener that would filter the order, or null if none
     * matches or no listeners are registered.
     */
    public FilterReportModelI findReportModel(FilterOrderI filterOrderI) {
        if (this.listeners.size() <= 0) {
            return null;
        }

        final ArrayList<FilterListener> snapshot;
        synchronized (this) {
            snapshot = new ArrayList<>(this.listeners);
        }
        for (FilterListener listener : snapshot) {
            boolean canInvoke = listener.shouldFilter(filterOrderI);
            if (canInvoke) {
                return listener.getReportModel();
            }
        }

        return null;
    }
}
