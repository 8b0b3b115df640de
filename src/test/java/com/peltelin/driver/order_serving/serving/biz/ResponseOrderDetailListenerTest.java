package com.peltelin.driver.order_serving.serving.biz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.model.OrderDetailResponse;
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
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class ResponseOrderDetailListenerTest {

    public LocalServer server;
    public final List<OrderDetailResponse> received = new ArrayList<>();
    public final List<BaseNetResponse> failed = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        SignedIn.driver(server, "t1");
        server.state().table("orders").add(order("o1", 4));
        server.state().table("orders").add(order("o2", 1));
    }

    @After
    public void tearDown() {
        OrderCache.getInstance().clearOrders();
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * The detail of a travel order is split into its orders, which join the cache next to the
     * orders already there, and the caller gets the first one; an order the server doesn't know
     * comes back with its errno.
     */
    @Test
    public void travelDetailIsSplitIntoTheCacheAndErrorsComeBack() {
        NOrderInfo other = new NOrderInfo();
        other.mOrderId = "o9";
        OrderCache.getInstance().addOrder(other);

        new RequestHttpBiz().requestOrderDetail("o1", "t1", listener("o1", -1));
        waitFor(() -> received.size() == 1);
        assertEquals("o1", received.get(0).mCurOrder.mOrderId);
        assertEquals(4, OrderCache.getInstance().getOrder("o1").mStatus);
        assertEquals(1, OrderCache.getInstance().getOrder("o2").mStatus);
        assertNotNull(OrderCache.getInstance().getOrder("o9"));

        new RequestHttpBiz().requestOrderDetail("zz", null, listener("zz", -1));
        waitFor(() -> received.size() == 2);
        assertEquals(404, received.get(1).errno);
    }

    /** Without a server the request is sent again up to maxRetries times, then fails once. */
    @Test
    public void retriesUpToTheLimitThenFails() {
        server.stop();
        ResponseOrderDetailListener<Object> listener = listener("o1", 2);
        new RequestHttpBiz().requestOrderDetail("o1", "t1", listener);
        waitFor(() -> failed.size() == 1);
        assertEquals(3, listener.retryTimes);
        assertTrue(received.isEmpty());
    }

    private ResponseOrderDetailListener<Object> listener(String oid, int maxRetries) {
        return new ResponseOrderDetailListener<Object>(oid, "t1", maxRetries) {
            @Override
            public void onDetailReceived(OrderDetailResponse response) {
                received.add(response);
            }

            @Override
            public void onDetailError(BaseNetResponse error) {
                failed.add(error);
            }
        };
    }

    private static Map<String, Object> order(String oid, int status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", oid);
        row.put("status", status);
        row.put("travel_id", "t1");
        return row;
    }

    private static void waitFor(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 8000;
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
