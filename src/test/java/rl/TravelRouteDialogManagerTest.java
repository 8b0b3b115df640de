package rl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.Loadings;
import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.peltelin.driver.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

import j90.NetInitializer;
import localserver.LocalServer;
import localserver.SignedIn;
import ol.TravelRouteDialogFragment;
import provider.NetHostConfig;

@RunWith(RobolectricTestRunner.class)
public class TravelRouteDialogManagerTest {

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
     * The route of a carpool travel (dQueryRoute) opens as one dialog over the top screen: the stop of the
     * passenger still to pick up, then the drop-offs, the one on board first. A travel with no open order
     * shows no dialog.
     */
    @Test
    public void theTravelsRouteOpensAsOneDialogOverTheTopScreen() {
        server.state().table("orders").add(row("o1", 1, "North Gate", "Airport"));
        server.state().table("orders").add(row("o2", 4, "Station", "Harbour"));
        ActivityController<BroadOrderActivity> controller = Robolectric.buildActivity(BroadOrderActivity.class).setup();
        BroadOrderActivity top = controller.get();

        TravelRouteDialogManager.queryRoute("t9");
        waitFor(() -> !Loadings.isShowing());
        assertEquals("no open order in travel t9", ShadowToast.getTextOfLatestToast());
        assertTrue(top.getSupportFragmentManager().getFragments().isEmpty());

        TravelRouteDialogManager.queryRoute("t1");
        waitFor(() -> dialog(top) != null && dialog(top).isShowing());
        LinearLayout points = dialog(top).requireView().findViewById(R.id.sfc_travel_route_points);
        assertEquals(3, points.getChildCount());
        assertEquals("North Gate", ((TextView) points.getChildAt(0)).getText().toString());
        assertEquals("Harbour", ((TextView) points.getChildAt(1)).getText().toString());
        assertEquals("Airport", ((TextView) points.getChildAt(2)).getText().toString());

        TravelRouteDialogManager.queryRoute("t1");
        waitFor(() -> !Loadings.isShowing());
        assertEquals(1, top.getSupportFragmentManager().getFragments().size());

        TravelRouteDialogManager.dismissDialog();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(top.getSupportFragmentManager().getFragments().isEmpty());
        controller.pause().stop().destroy();
    }

    private static TravelRouteDialogFragment dialog(BroadOrderActivity top) {
        return (TravelRouteDialogFragment) top.getSupportFragmentManager().findFragmentByTag(TravelRouteDialogFragment.TAG);
    }

    private static Map<String, Object> row(String oid, int status, String from, String to) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("oid", oid);
        row.put("status", status);
        row.put("travel_id", "t1");
        row.put("from_addr", from);
        row.put("to_addr", to);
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
