package com.peltelin.driver.order_serving.serving.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.peltelin.driver.order_serving.carpool.model.TravelInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class OperateUtilsTest {

    @After
    public void tearDown() {
        OrderCache.getInstance().clearOrders();
    }

    /**
     * The operate panel opens the order's trip page over the top screen, with the travel the cache
     * knows; the operation page opens the operation URL for the order. Neither opens without an
     * order id or over a finished screen.
     */
    @Test
    public void opensThePanelAndTheOperationPageForAnOrder() {
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o7";
        order.mStatus = 1;
        order.travelDetail = new com.google.gson.Gson().fromJson("{\"travel_id\":\"t3\"}", TravelInfo.class);
        OrderCache.getInstance().addOrder(order);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity top = controller.get();
        assertTrue(OperateUtils.getInstance().open(top, "o7"));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment page = top.getSupportFragmentManager().findFragmentById(android.R.id.content);
        assertTrue(page instanceof TravelDetailFragment);
        assertEquals("o7", page.getArguments().getString(TravelDetailFragment.PARAMS_OID));
        assertEquals("t3", page.getArguments().getString(TravelDetailFragment.PARAMS_TRAVEL_ID));

        assertTrue(OperateUtils.getInstance().operate(top, "o7"));
        Intent web = shadowOf(top).getNextStartedActivity();
        Uri uri = web.getData();
        assertEquals("o7", uri.getQueryParameter("oid"));
        assertTrue(uri.toString().startsWith(com.didi.sdk.business.api.HostConfig.getInstance().getOperationUrl()));

        assertFalse(OperateUtils.getInstance().open(top, ""));
        assertFalse(OperateUtils.getInstance().operate(top, null));
        controller.pause().stop().destroy();
        assertFalse(OperateUtils.getInstance().open(top, "o7"));
        assertFalse(OperateUtils.getInstance().operate(top, "o7"));
    }
}
