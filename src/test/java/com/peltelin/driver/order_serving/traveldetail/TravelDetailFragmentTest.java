package com.peltelin.driver.order_serving.traveldetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService;
import com.didi.sdk.foundation.hybrid.view.HybridActivity;
import com.didi.sdk.tools.utils.ClickUtil;
import com.peltelin.driver.R;
import com.peltelin.driver.home.MainActivity;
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
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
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
    public Map<String, Object> driver;
    public ActivityController<OrderServingActivity> serving;

    @Before
    public void setUp() throws Exception {
        com.peltelin.driver.app.StartUp.await();
        // the last-click time stays from an earlier test, whose clock ran further: taps here would look too fast
        java.lang.reflect.Field last = com.didi.sdk.tools.utils.ClickUtil.class.getDeclaredField("sLastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        driver = SignedIn.driver(server, "t1");
    }

    /** The last-click time stays for the tests after this one, whose clock starts earlier: it is cleared. */
    @After
    public void tearDown() throws ReflectiveOperationException {
        java.lang.reflect.Field last = ClickUtil.class.getDeclaredField("sLastClick");
        last.setAccessible(true);
        last.setLong(null, 0L);
        if (serving != null && !serving.get().isDestroyed()) {
            serving.pause().stop().destroy();
        }
        OrderCache.getInstance().clearOrders();
        OrderCache.getInstance().setCurrentOrder(null);
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * "More" on the serving page's passenger card opens the travel detail (dGetTripInfo): a card per order
     * with the passenger and the order's operations. The drinking-report operation sends the report
     * (dDrunkReport, with the operation's question) for the signed-in driver's order, and the page loads
     * the trip again: the order's card shows once, as it now stands.
     */
    @Test
    public void moreOpensTheTripInfoWhoseDrinkingReportIsSent() {
        Map<String, Object> operation = new LinkedHashMap<>();
        operation.put("title", "Report drinking");
        operation.put("page_type", 20);
        operation.put("extra_info", Map.of("question_id", "q1"));
        Map<String, Object> row = order("o3", operation);
        OrderServingActivity page = openTravelDetail(row);
        row.put("nickname", "Bea");

        findText(page.findViewById(R.id.order_serving_root), "Report drinking").performClick();
        waitFor(() -> !server.state().table("drunk_reports").isEmpty());
        assertEquals("o3", server.state().table("drunk_reports").get(0).get("oid"));
        assertEquals("q1", server.state().table("drunk_reports").get(0).get("question_id"));
        waitFor(() -> findText(page.findViewById(R.id.order_serving_root), "Bea") != null);
        assertNull(findText(page.findViewById(R.id.order_serving_root), "Ann"));
    }

    /**
     * The travel detail's card lays its parts out one under the other inside the window: the addresses
     * and the operation rows show, and a finger's tap on an operation reaches it (the report page opens,
     * the cancel asks to be confirmed).
     */
    @Test
    public void theCardsRowsLieInTheWindowAndTakeAFingersTap() {
        Map<String, Object> report = new LinkedHashMap<>();
        report.put("title", "Report");
        report.put("page_type", 16);
        Map<String, Object> cancel = new LinkedHashMap<>();
        cancel.put("title", "Cancel order");
        cancel.put("page_type", 10);
        Map<String, Object> row = order("o4", report, cancel);
        row.put("from_addr", "Home");
        row.put("to_addr", "Airport");
        OrderServingActivity page = openTravelDetail(row);
        View window = page.getWindow().getDecorView();
        for (String text : new String[]{"Home", "Airport", "Report", "Cancel order"}) {
            int[] xy = new int[2];
            TextView view = findText(window, text);
            view.getLocationOnScreen(xy);
            assertTrue(text + " lies in the window", view.getWidth() > 0 && xy[0] + view.getWidth() <= window.getWidth());
        }

        tap(window, findText(window, "Report"));
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), opened.getComponent().getClassName());
        // a second tap within half a second is taken for a double tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(window, findText(window, "Cancel order"));
        assertTrue(alert().isShowing());
    }

    /** A safety-centre operation with an alert asks first; "Open" opens the alert's submit_url. */
    @Test
    public void theSafetyAlertsOpenOpensItsSubmitUrl() {
        Map<String, Object> safety = new LinkedHashMap<>();
        safety.put("title", "Safety centre");
        safety.put("page_type", 21);
        safety.put("alert", Map.of("type", 1, "msg", "Open the safety centre?", "btn_submit", "Open",
                "btn_cancel", "Not now", "submit_url", "https://h5.example/safety"));
        OrderServingActivity page = openTravelDetail(order("o5", safety));

        findText(page.findViewById(R.id.order_serving_root), "Safety centre").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HybridActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://h5.example/safety", opened.getDataString());
    }

    /**
     * "Cancel order" in the travel detail, confirmed, cancels the order at the server (status 7); the serving
     * page of the order closes and the home shows the driver online with no order.
     */
    @Test
    public void aCancelFromTheTravelDetailClosesTheServingPageAndHomeShowsTheDriverOnline() {
        driver.put("online", 1);
        // the home request is app-wide: one an earlier test left on its way would hold this test's
        com.didi.sdk.business.core.home.HHHomeRepository.setRetryHandler(null);
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitFor(() -> OnlineStateBusinessService.getInstance().isOnline());
        Map<String, Object> cancel = new LinkedHashMap<>();
        cancel.put("title", "Cancel order");
        cancel.put("page_type", 10);
        Map<String, Object> row = order("o6", cancel);
        OrderServingActivity page = openTravelDetail(row);

        findText(page.findViewById(R.id.order_serving_root), "Cancel order").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        alert().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(page::isFinishing);
        assertEquals(7, row.get("status"));
        serving.pause().stop().destroy();
        assertEquals("Go offline", home.dockButton.getText().toString());
        home.dockButton.performClick();
        waitFor(() -> !OnlineStateBusinessService.getInstance().isOnline());
        assertNull(OrderCache.getInstance().getCurrentOrder());
    }

    /** An order of the signed-in driver waiting for its passenger "Ann", with these operations. */
    private Map<String, Object> order(String oid, Object... operations) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", oid);
        row.put("status", 1);
        row.put("token", "t1");
        row.put("nickname", "Ann");
        row.put("operations", List.of(operations));
        server.state().table("orders").add(row);
        return row;
    }

    /** The order's serving page, with "More" on its passenger card tapped. */
    private OrderServingActivity openTravelDetail(Map<String, Object> row) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderServingActivity.class).putExtra("params_oid", (String) row.get("oid"));
        serving = Robolectric.buildActivity(OrderServingActivity.class, intent).setup();
        OrderServingActivity page = serving.get();
        waitFor(() -> page.client.getCurrentState() instanceof GetPassengerState);
        page.findViewById(R.id.more_operate_tv).performClick();
        waitFor(() -> findText(page.findViewById(R.id.order_serving_root), "Ann") != null);
        return page;
    }

    /** The alert dialog shown last (a loading dialog may be shown after it). */
    private static AlertDialog alert() {
        List<android.app.Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i) instanceof AlertDialog) {
                return (AlertDialog) shown.get(i);
            }
        }
        throw new AssertionError("no alert shown");
    }

    /** A finger's tap at the middle of the view, as the window gets it. */
    private static void tap(View window, View view) {
        int[] xy = new int[2];
        view.getLocationOnScreen(xy);
        float x = xy[0] + view.getWidth() / 2f;
        float y = xy[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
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
        long end = System.currentTimeMillis() + 15000;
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
