package com.peltelin.driver.order_serving.tripend.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.foundation.tools.BroadcastUtil;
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
import localserver.SignedIn;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class TripEndActivityTest {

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
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * The trip-end page of a finished order loads its detail (dTripEnd): the end title and the pay state,
     * with the pay button while the fare is unpaid. A payment push for another order changes nothing;
     * one for this order reloads the page, which then shows it paid.
     */
    @Test
    public void thePageShowsThePayStateAndReloadsOnThisOrdersPayment() {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", "o1");
        row.put("status", 5);
        row.put("is_pay", 0);
        row.put("pay_type_txt", "Fare not collected");
        server.state().table("orders").add(row);

        Intent intent = TripEndActivity.createIntent(RuntimeEnvironment.getApplication(), 2, "o1", null);
        ActivityController<TripEndActivity> controller = Robolectric.buildActivity(TripEndActivity.class, intent).setup();
        TripEndActivity page = controller.get();
        TextView title = page.findViewById(R.id.trip_end_title);
        waitFor(() -> page.getString(R.string.hh_main_title_trip_end).equals(String.valueOf(title.getText())));
        View pay = page.findViewById(R.id.trip_end_pay);
        assertEquals(View.VISIBLE, pay.getVisibility());

        row.put("is_pay", 1);
        row.put("pay_type_txt", "Paid");
        BroadcastUtil.sendBroadcast(new Intent("ACTION_GET_PAYMENT").putExtra("params_oid", "o2").putExtra("params_pay_status", 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, pay.getVisibility());

        BroadcastUtil.sendBroadcast(new Intent("ACTION_GET_PAYMENT").putExtra("params_oid", "o1").putExtra("params_pay_status", 1));
        waitFor(() -> pay.getVisibility() == View.GONE);
        controller.pause().stop().destroy();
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
