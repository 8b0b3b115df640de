package com.peltelin.driver.order_serving.serving.component.statusbar.model.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.DriverSession;
import com.peltelin.driver.order_serving.serving.component.statusbar.model.IReqCallBack;
import com.peltelin.driver.order_serving.serving.model.MsgBoxData;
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
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class StatusDataManagerTest {

    public LocalServer server;
    public StatusDataManager manager;
    public final List<String> shown = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        SignedIn.driver(server, "t1");
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", "o1");
        row.put("status", 4);
        server.state().table("orders").add(row);
        NOrderInfo order = new NOrderInfo();
        order.mOrderId = "o1";
        order.mStatus = 4;
        OrderCache.getInstance().addOrder(order);

        manager = new StatusDataManager();
        manager.setListener(msg -> shown.add(msg.status + ":" + msg.title));
        manager.registerReceiver();
    }

    @After
    public void tearDown() {
        manager.destroy();
        OrderCache.getInstance().clearOrders();
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * The status bar's message comes from the message box when nothing newer is cached, then from
     * type-35 pushes; a message of a lower status than the one shown is dropped, and once the cache
     * is as far as the order the message box is not asked again.
     */
    @Test
    public void messagesFromTheBoxAndPushNeverStepBack() throws Throwable {
        server.state().table("order_msgs").add(msg("o1", 2, "Waiting"));
        List<String> fromCache = new ArrayList<>();
        IReqCallBack<MsgBoxData.GetMsgBox> callBack = new IReqCallBack<MsgBoxData.GetMsgBox>() {
            @Override
            public void success(MsgBoxData.GetMsgBox msgBox) {
                fromCache.add(msgBox.title);
            }

            @Override
            public void failed() {
                fromCache.add("failed");
            }
        };
        manager.getMsgBox(1, "o1", callBack);
        waitFor(() -> shown.size() == 1);
        assertEquals(List.of("2:Waiting"), shown);

        StatusDataManager.TravelMsgDiPushListener push = new StatusDataManager.TravelMsgDiPushListener();
        assertEquals(35, push.getPushType());
        push.onPushReceived("{\"oid\":\"o1\",\"status\":1,\"title\":\"Going\"}");
        push.onPushReceived("{\"oid\":\"o1\",\"status\":4,\"title\":\"On trip\"}");
        push.onPushReceived("not json");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("2:Waiting", "4:On trip"), shown);

        server.state().table("order_msgs").add(msg("o1", 5, "Later"));
        manager.getMsgBox(1, "o1", callBack);
        assertEquals(List.of("On trip"), fromCache);
        assertEquals(2, shown.size());
    }

    private static Map<String, Object> msg(String oid, int status, String title) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", oid);
        row.put("status", status);
        row.put("title", title);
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
