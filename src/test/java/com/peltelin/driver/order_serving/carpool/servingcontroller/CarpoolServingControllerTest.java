package com.peltelin.driver.order_serving.carpool.servingcontroller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.didi.sdk.business.api.DriverSession;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.SendPassengerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class CarpoolServingControllerTest {

    public LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        SignedIn.driver(server, "t1");
    }

    @After
    public void tearDown() {
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * The serving page of a carpool order to pick up (o1) takes the travel's route plan: the passenger on
     * board (o2) comes first, so the page switches to that order and its on-trip state.
     */
    @Test
    public void theRoutePlanSwitchesToTheOrderOnBoard() {
        server.state().table("orders").add(row("o1", 1));
        server.state().table("orders").add(row("o2", 4));

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class).putExtra("params_oid", "o1");
        ActivityController<OrderServingActivity> controller = Robolectric.buildActivity(OrderServingActivity.class, intent).setup();
        OrderServingActivity page = controller.get();
        waitFor(() -> page.client.mController instanceof CarpoolServingController
                && page.client.getCurrentState() instanceof SendPassengerState);
        assertEquals("o2", OrderCache.getInstance().getCurrentOrder().mOrderId);
        controller.pause().stop().destroy();
    }

    private static Map<String, Object> row(String oid, int status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", oid);
        row.put("status", status);
        row.put("travel_id", "t1");
        row.put("is_carpool", 1);
        return row;
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
