package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DriverSession;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.statecontroller.StateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class GetPassengerStateTest {

    public LocalServer server;
    public final List<Bundle> proceeded = new ArrayList<>();
    public final List<Boolean> loading = new ArrayList<>();
    public NOrderInfo order;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        SignedIn.driver(server, "t1");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", "o1");
        row.put("status", 1);
        server.state().table("orders").add(row);
        order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = 1;
        OrderCache.getInstance().addOrder(order);
        OrderCache.getInstance().setCurrentOrder(order);
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                loading.add(intent.getBooleanExtra("parameter_order_state_loading_bundle", false));
            }
        }, new IntentFilter("action_order_state_loading"));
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
     * At the pick-up point the state tells the server the driver arrived: the order goes to waiting
     * (status 2) on the server and in the cache, loading is shown and hidden, and the controller moves
     * on once. A second arrival is refused by the server, whose message is shown; its loading is
     * hidden too and it moves nothing.
     */
    @Test
    public void arrivalIsSentAndTheFlowMovesOnOnce() {
        FragmentActivity screen = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        IStateController controller = new IStateController() {
            @Override
            public Context getContext() {
                return screen;
            }

            @Override
            public void proceed(Bundle extra) {
                proceeded.add(extra);
            }
        };
        StateManager manager = new StateManager(controller);
        manager.registerState(1, GetPassengerState.class);
        IState state = manager.changeState(1, null, null);

        state.onArrival(null);
        waitFor(() -> proceeded.size() == 1);
        assertEquals(2, ((Number) server.state().table("orders").get(0).get("status")).intValue());
        assertEquals(2, OrderCache.getInstance().getOrder("o1").mStatus);
        assertEquals(List.of(true, false), loading);

        state.onArrival(null);
        waitFor(() -> "order o1 is in status 2".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(1, proceeded.size());
        // the refused request hides its loading too
        waitFor(() -> loading.size() == 4);
        assertEquals(List.of(true, false, true, false), loading);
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
