package com.peltelin.driver.order_serving.serving.component.drunkwake.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.foundation.net.BaseNetResponse;
import com.didi.sdk.foundation.net.NetRequestCallback;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class DrunkWakeBizTest {

    public LocalServer server;
    public final List<Integer> answers = new CopyOnWriteArrayList<>();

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
    }

    @After
    public void tearDown() {
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /** The reminder for an order in service is posted and recorded; one for an unknown order is refused. */
    @Test
    public void reminderIsPostedForTheOrder() {
        NetRequestCallback<DrunkWakeInfo> callback = new NetRequestCallback<DrunkWakeInfo>() {
            @Override
            public void onReceiveResponse(String url, DrunkWakeInfo response) {
                answers.add(response.errno);
            }

            @Override
            public void onReceiveError(String url, BaseNetResponse error) {
                answers.add(error == null ? -1 : error.errno);
            }
        };
        DrunkWakeBiz.Companion.requestDrunkWakeInfo("o1", callback);
        waitFor(() -> answers.size() == 1);
        assertEquals(0, (int) answers.get(0));
        List<Map<String, Object>> reminders = server.state().table("drunk_reminders");
        assertEquals(1, reminders.size());
        assertEquals("o1", reminders.get(0).get("order_id"));

        DrunkWakeBiz.Companion.requestDrunkWakeInfo("nope", callback);
        waitFor(() -> answers.size() == 2);
        assertEquals(404, (int) answers.get(1));
        assertEquals(1, reminders.size());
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
