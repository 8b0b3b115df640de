package payapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import localserver.LocalServer;
import m70.FinPayApi;
import m70.FinPayApiTest;
import provider.NetHostConfig;

/**
 * Polling of the pay result (PayQuery, asking the pay server through PayRequestManager): success
 * once the server has the order paid, timeout 555 after 25 s, paused while the app is in the
 * background and restarted when it comes back.
 */
@RunWith(RobolectricTestRunner.class)
public class PayQueryTest {

    public LocalServer server;
    public final List<String> outcomes = new CopyOnWriteArrayList<>();
    public ActivityController<Activity> screen;

    @Before
    public void setUp() throws Exception {
        StartUp.await();
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        server.state().table("pay_orders").add(FinPayApiTest.order("t-2", false));
        FinPayApi.getInstance().init(RuntimeEnvironment.getApplication(), FinPayApiTest.params("t-2"));
        screen = Robolectric.buildActivity(Activity.class).setup();
        PayQuery.getInstance().setQueryCallback(new PayQuery.QueryCallback() {
            @Override
            public void onSuccess(int status, String errmsg) {
                outcomes.add("success");
            }

            @Override
            public void onFailure(int status, String e) {
                outcomes.add("failure:" + status);
            }

            @Override
            public void onCancel() {
                outcomes.add("cancel");
            }
        });
    }

    @After
    public void tearDown() {
        PayQuery.getInstance().stopQuery();
        PayQuery.getInstance().removeAppStateListener();
        screen.pause().stop().destroy();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /** Advances the main clock in 2 s steps, letting each query's answer come back. */
    public void advance(int seconds) throws InterruptedException {
        for (int i = 0; i < seconds; i += 2) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
            Thread.sleep(60);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** An order that stays unpaid times out with 555; one paid meanwhile ends the polling with success. */
    @Test
    public void unpaidTimesOutAndPaidSucceeds() throws Exception {
        PayQuery.getInstance().startQuery();
        advance(10);
        assertTrue(outcomes.isEmpty());
        assertTrue(server.state().table("pay_attempts").isEmpty());
        advance(18);
        assertEquals(List.of("failure:555"), outcomes);

        server.state().table("pay_orders").get(0).put("paid", true);
        PayQuery.getInstance().startQuery();
        FinPayApiTest.waitFor(() -> outcomes.size() == 2);
        advance(4);
        assertEquals(List.of("failure:555", "success"), outcomes);
        advance(30);
        assertEquals(2, outcomes.size());
    }

    /** In the background the polling stops (no timeout); back in front it starts a new 25 s round. */
    @Test
    public void backgroundPausesAndForegroundRestarts() throws Exception {
        PayQuery.getInstance().startQuery();
        advance(6);
        screen.pause().stop();
        advance(30);
        assertTrue(outcomes.isEmpty());
        screen.start().resume();
        advance(20);
        assertTrue(outcomes.isEmpty());
        advance(8);
        assertEquals(List.of("failure:555"), outcomes);
    }
}
