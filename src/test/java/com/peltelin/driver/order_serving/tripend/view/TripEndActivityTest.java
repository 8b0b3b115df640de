package com.peltelin.driver.order_serving.tripend.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.fin.pay.pay.FinPayCashierActivity;
import com.kf.universal.open.UniversalPayAPI;
import com.peltelin.driver.R;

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
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class TripEndActivityTest {

    public LocalServer server;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket-1", "42", "1"));
        Map<String, Object> driver = new LinkedHashMap<>();
        driver.put("token", "ticket-1");
        server.state().table("drivers").add(driver);
    }

    @After
    public void tearDown() {
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * The trip-end page of a finished order loads its detail (dTripEnd): the end title and, from the order's pay
     * order, its fare as not collected, with the pay button; "Collect the fare" opens the cashier on the order. A
     * payment push for another order changes nothing; one for this order reloads the page, which then shows it paid.
     */
    @Test
    public void thePageShowsTheFareAndCollectsItAndReloadsOnThisOrdersPayment() {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", "o1");
        row.put("status", 5);
        row.put("token", "ticket-1");
        server.state().table("orders").add(row);
        Map<String, Object> fare = new LinkedHashMap<>();
        fare.put("out_trade_no", "o1");
        fare.put("amount", 3700);
        fare.put("paid", false);
        server.state().table("pay_orders").add(fare);

        Intent intent = TripEndActivity.createIntent(RuntimeEnvironment.getApplication(), 2, "o1", null);
        ActivityController<TripEndActivity> controller = Robolectric.buildActivity(TripEndActivity.class, intent).setup();
        TripEndActivity page = controller.get();
        TextView title = page.findViewById(R.id.trip_end_title);
        waitFor(() -> "Trip ended".equals(String.valueOf(title.getText())));
        View root = page.getWindow().getDecorView();
        waitFor(() -> shows(root, "Fare not collected: 3700"));
        View pay = page.findViewById(R.id.trip_end_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());
        pay.performClick();
        Intent cashier = shadowOf(page).getNextStartedActivity();
        assertEquals(FinPayCashierActivity.class.getName(), cashier.getComponent().getClassName());
        assertEquals("o1", UniversalPayAPI.getLastParams().outTradeId);

        fare.put("paid", true);
        BroadcastUtil.sendBroadcast(new Intent("ACTION_GET_PAYMENT").putExtra("params_oid", "o2").putExtra("params_pay_status", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pay.getVisibility());

        BroadcastUtil.sendBroadcast(new Intent("ACTION_GET_PAYMENT").putExtra("params_oid", "o1").putExtra("params_pay_status", 1));
        waitFor(() -> pay.getVisibility() == View.GONE);
        assertTrue(shows(root, "Fare collected: 3700"));
        controller.pause().stop().destroy();
    }

    private static boolean shows(View view, String text) {
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (shows(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return view instanceof TextView && text.contentEquals(((TextView) view).getText());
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
