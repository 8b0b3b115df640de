package com.peltelin.driver.order_serving.traveldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.api.DriverSession;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.statecontroller.impl.GetPassengerState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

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
public class TravelDetailFragmentTest {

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
     * "More" on the serving page's passenger card opens the travel detail (dGetTripInfo): a card per order
     * with the passenger and the order's operations. The drinking-report operation sends the report
     * (dDrunkReport, with the operation's question) and the page loads the trip again.
     */
    @Test
    public void moreOpensTheTripInfoWhoseDrinkingReportIsSent() {
        Map<String, Object> operation = new LinkedHashMap<>();
        operation.put("title", "Report drinking");
        operation.put("page_type", 20);
        operation.put("extra_info", Map.of("question_id", "q1"));
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", "o3");
        row.put("status", 1);
        row.put("nickname", "Ann");
        row.put("operations", List.of(operation));
        server.state().table("orders").add(row);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class).putExtra("params_oid", "o3");
        ActivityController<OrderServingActivity> controller = Robolectric.buildActivity(OrderServingActivity.class, intent).setup();
        OrderServingActivity page = controller.get();
        waitFor(() -> page.client.getCurrentState() instanceof GetPassengerState);

        page.findViewById(R.id.more_operate_tv).performClick();
        waitFor(() -> findText(page.findViewById(R.id.order_serving_root), "Ann") != null);
        TextView report = findText(page.findViewById(R.id.order_serving_root), "Report drinking");
        report.performClick();
        waitFor(() -> !server.state().table("drunk_reports").isEmpty());
        assertEquals("o3", server.state().table("drunk_reports").get(0).get("oid"));
        assertEquals("q1", server.state().table("drunk_reports").get(0).get("question_id"));
        controller.pause().stop().destroy();
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            List<View> children = new ArrayList<>();
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                children.add(((ViewGroup) view).getChildAt(i));
            }
            for (View child : children) {
                TextView found = findText(child, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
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
