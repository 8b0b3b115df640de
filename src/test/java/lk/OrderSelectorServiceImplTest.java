package lk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessService;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessServiceProvider;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderSubFragment;
import com.didi.sdk.business.core.orderselector.view.timefence.TimeFenceInterceptFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import spi.ServiceLoader;

@RunWith(RobolectricTestRunner.class)
public class OrderSelectorServiceImplTest {

    /**
     * The order-selector facade that the home tracking asks (HomeTrackUtil.getPageName; under the tests an
     * earlier resolver names every page) names the selector's pages through the registered service.
     */
    @Test
    public void theFacadeNamesTheSelectorPagesThroughTheRegisteredService() {
        OrderSelectorBusinessService.PageNameResolver names = OrderSelectorBusinessService.getInstance().getPageNameResolver();
        assertEquals("order_selector_instant_list", names.resolvePageName(new InstantOrderSubFragment()));
        assertEquals("order_selector_instant_intercept", names.resolvePageName(new TimeFenceInterceptFragment()));
        assertNull(names.resolvePageName(new Fragment()));
    }

    /** The registered service closes the selector screen and leaves any other screen open. */
    @Test
    public void closingTheSelectorLeavesOtherScreensOpen() {
        OrderSelectorBusinessServiceProvider service = ServiceLoader.load(OrderSelectorBusinessServiceProvider.class).get();
        ActivityController<BroadOrderActivity> other = Robolectric.buildActivity(BroadOrderActivity.class).setup();
        ActivityController<OrderSelectorActivity> selector = Robolectric.buildActivity(OrderSelectorActivity.class).setup();
        assertFalse(service.isStrivingOrder());

        service.closeOrderSelector(other.get());
        service.closeOrderSelector(selector.get());
        assertFalse(other.get().isFinishing());
        assertTrue(selector.get().isFinishing());
        selector.pause().stop().destroy();
        other.pause().stop().destroy();
    }
}
