package com.peltelin.driver.order_serving.serving.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class CancelUtilTest {

    private LocalServer server;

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
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * A cancel the server takes puts the order in status 7, drops it from the cache and tells the app
     * once; a cancel it refuses (the order is already charging) changes nothing and reaches the
     * callback as an error.
     */
    @Test
    public void driverCancelIsAppliedOnlyWhenTheServerTakesIt() {
        Map<String, Object> waiting = order("o1", 1);
        Map<String, Object> charging = order("o2", 4);
        OrderCache.getInstance().addOrder(cached("o1"));
        OrderCache.getInstance().addOrder(cached("o2"));
        List<String> broadcasts = new ArrayList<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.add(intent.getStringExtra("params_oid"));
            }
        }, new IntentFilter(OrderCancelManager.ACTION_CANCELED_BY_DRIVER));

        List<Object> answers = new ArrayList<>();
        CancelUtil.cancelOrder("o1", "late", recorder(answers));
        waitFor(answers, 1);
        assertEquals("ok", answers.get(0));
        assertEquals(7, waiting.get("status"));
        assertEquals("late", waiting.get("cancel_reason"));
        assertNull(OrderCache.getInstance().getOrder("o1"));
        assertEquals("[o1]", broadcasts.toString());

        CancelUtil.cancelOrder("o2", null, recorder(answers));
        waitFor(answers, 2);
        assertEquals(103, answers.get(1));
        assertEquals(4, charging.get("status"));
        assertNotNull(OrderCache.getInstance().getOrder("o2"));
        assertEquals("[o1]", broadcasts.toString());
    }

    private Map<String, Object> order(String oid, int status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", oid);
        row.put("status", status);
        server.state().table("orders").add(row);
        return row;
    }

    private static NOrderInfo cached(String oid) {
        NOrderInfo info = new NOrderInfo();
        info.mOrderId = oid;
        return info;
    }

    private static NetRequestCallback<BaseNetResponse> recorder(List<Object> answers) {
        return new NetRequestCallback<BaseNetResponse>() {
            @Override
            public void onReceiveResponse(String id, BaseNetResponse response) {
                answers.add("ok");
            }

            @Override
            public void onReceiveError(String id, BaseNetResponse response) {
                answers.add(response == null ? null : response.errno);
            }
        };
    }

    private static void waitFor(List<Object> answers, int count) {
        long end = System.currentTimeMillis() + 5000;
        while (answers.size() < count && System.currentTimeMillis() < end) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", answers.size() >= count);
    }
}
