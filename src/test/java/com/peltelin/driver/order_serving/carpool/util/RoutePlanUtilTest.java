package com.peltelin.driver.order_serving.carpool.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DriverSession;
import com.peltelin.driver.order_serving.carpool.model.NRoutePlanData;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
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
public class RoutePlanUtilTest {

    public LocalServer server;
    public final List<List<NRoutePlanData>> results = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        NetInitializer.init(RuntimeEnvironment.getApplication());
        SignedIn.driver(server, "t1");
        // the app holds none of the orders yet, whatever an earlier test cached
        OrderCache.getInstance().clearOrders();
        server.state().table("orders").add(order("o1", 1));
        server.state().table("orders").add(order("o2", 4));
    }

    @After
    public void tearDown() {
        OrderCache.getInstance().clearOrders();
        DriverSession.getInstance().logout();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    /**
     * A route plan whose next order the app doesn't hold is not taken: the retry dialog comes up,
     * and retrying once the order is known hands the plan (on-board order first) to the listener and
     * keeps it as the current route list.
     */
    @Test
    public void badPlanAsksToRetryAndTheRetryDeliversIt() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        new RoutePlanUtil().fetchRoutes(activity, "t1", list -> results.add(new ArrayList<>(list)));
        waitFor(() -> dialog(activity) != null);
        assertTrue(results.isEmpty());

        NOrderInfo onBoard = new NOrderInfo();
        onBoard.mOrderId = "o2";
        OrderCache.getInstance().addOrder(onBoard);
        View retry = find(dialog(activity).getDialog().getWindow().getDecorView(), "Try again");
        assertNotNull(retry);
        retry.performClick();
        waitFor(() -> results.size() == 1);
        assertEquals("o2", results.get(0).get(0).orderId);
        assertEquals("o1", results.get(0).get(1).orderId);
        assertEquals(results.get(0), new ArrayList<>(RoutePlanUtil.getRouteList()));
    }

    private static DialogFragment dialog(FragmentActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null
                    && ((DialogFragment) f).getDialog().isShowing()) {
                return (DialogFragment) f;
            }
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Map<String, Object> order(String oid, int status) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", oid);
        row.put("status", status);
        row.put("travel_id", "t1");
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
