package com.didi.sdk.business.core.locationreport.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.core.broadorder.api.FilterListener;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrder;
import com.didi.sdk.business.core.broadorder.api.model.FilterReportModelI;
import com.didi.sdk.business.core.broadorder.filter.api.ListenNewOrderFilter;
import com.didi.sdk.business.core.locationreport.CollectLocationInfoManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * The listening filter the report registers: a page that doesn't listen for orders on top stops
 * listening, and that reason is what the report tells.
 */
@RunWith(RobolectricTestRunner.class)
public class CollectStatusFilterTest {

    /** A page that takes no new orders (the broadcast-order business asks it). */
    public static class NoNewOrdersPage extends FragmentActivity implements ListenNewOrderFilter {
        @Override
        public boolean acceptNewOrder() {
            return false;
        }
    }

    @Test
    public void pageOnTopThatDoesNotListenStopsListening() {
        FilterListener registered = null;
        for (FilterListener l : CollectLocationInfoManager.getInstance().getFilterOrderManager().listeners) {
            if (l instanceof CollectStatusFilter) {
                registered = l;
            }
        }
        assertTrue(registered instanceof CollectStatusFilter);
        FilterOrder order = new FilterOrder(1, 260);

        ActivityController<NoNewOrdersPage> page = Robolectric.buildActivity(NoNewOrdersPage.class).setup();
        FilterReportModelI model = CollectLocationInfoManager.getInstance().getFilterOrderManager().findReportModel(order);
        assertEquals(Integer.valueOf(FilterReportModelI.RT_STATUS_NO_LISTEN), model.getRtStatus());
        assertEquals(Integer.valueOf(1), model.getFilterType());
        assertEquals(Integer.valueOf(1), model.getOrderBizType());
        page.pause().stop().destroy();
    }
}
