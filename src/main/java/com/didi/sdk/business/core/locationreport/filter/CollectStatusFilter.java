package com.didi.sdk.business.core.locationreport.filter;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.ActivityHolder;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModel;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;
import com.didi.sdk.business.core.locationreport.LocationReportBusinessServiceProviderImpl;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;

import app.service.ServiceFacade;

import serviceregistry.RegisterService;

@RegisterService(FilterListener.class)
public class CollectStatusFilter implements FilterListener {
    public static final String TAG = "CollectStatusFilter -> ";
    public final FilterReportModelI reportModel = FilterReportModel.create();

    /**
     * Returns true when listening for orders must stop. The checks run in a fixed order and the
     * first match wins, so only one reason is ever recorded in reportModel.
     */
    @Override
    public boolean filter(Object checker) {
        FragmentActivity activity = ActivityHolder.getInstance().getCurrentActivity();
        if (activity != null && !BroadOrderBusinessService.getInstance()
                .isBlockedPage(activity)) {
            LocationReportBusinessServiceProviderImpl.log(
                    TAG,
                    "坐标流听单状态判断 -> 不应该听单! (当前页面不听单：" + activity.getClass().getName() + ")"
            );
            // reset() runs before each set so that no field from an earlier call survives into
            // this report.
            reportModel.reset()
                    .setOrderBizType(1)
                    .setRtStatus(1002)
                    .setFilterType(1);
            return true;
        }
        if (ServiceFacade.getInstance().isOnFilterOrderPage()) {
            LocationReportBusinessServiceProviderImpl.log(
                    TAG,
                    "坐标流听单状态判断 -> 不应该听单! (位于筛订单页面)"
            );
            reportModel.reset()
                    .setOrderBizType(1)
                    .setRtStatus(1002)
                    .setFilterType(2);
            return true;
        }
        if (BroadOrderBusinessService.getInstance().isBroadcasting()) {
            LocationReportBusinessServiceProviderImpl.log(
                    TAG,
                    "坐标流听单状态判断 -> 不应该听单! (正在播单)"
            );
            // When the current broadcast order is null, reportModel is left as it was from the
            // last call, but the filter still returns true.
            BroadOrderI order = BroadOrderBusinessService.getInstance().getCurrentBroadOrder();
            if (order != null) {
                reportModel.reset()
                        .setOrderBizType(1)
                        .setRtStatus(order.isSpecialOrder()
                                ? 1003
                                : 1004)
                        .setFilterType(4);
            }
            return true;
        }
        return false;
    }

    @Override
    public DriverOrderFilterType getFilterType() {
        // This filter reports no filter type; callers get null here.
        return null;
    }

    @Override
    public FilterReportModelI getReportModel() {
        return reportModel;
    }
}
