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

import com.didi.sdk.business.api.DriverSession;
import com.peltelin.driver.order_serving.carpool.model.TravelInfo;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailPresenter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;

import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class OperateUtilsTest {

    public LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        SignedIn.driver(server, "t1");
    }

    @After
    public void tearDown() {
        OrderCache.getInstance().clearOrders();
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * The operate panel opens the order's trip page over the top screen, with the travel the cache
     * knows (the page loads the trip from the server and stays); the operation page opens the
     * operation URL for the order. Neither opens without an order id or over a finished screen.
     */
    @Test
    public void opensThePanelAndTheOperationPageForAnOrder() throws InterruptedException {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", "o7");
        row.put("status", 1);
        server.state().table("orders").add(row);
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
        TravelDetailPresenter trip = (TravelDetailPresenter) ((TravelDetailFragment) page).presenter;
        long end = System.currentTimeMillis() + 5000;
        while (trip.tripInfo == null && System.currentTimeMillis() < end) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(trip.tripInfo != null && page.isAdded());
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
