package z7;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.didi.common.map.model.LatLng;
import com.didi.navi.core.model.NavSpeedInfo;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationManager;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.LocationStorage;
import com.didichuxing.map.maprouter.sdk.base.MapRouter;
import com.didichuxing.map.maprouter.sdk.base.MapRouterView;
import com.didichuxing.map.maprouter.sdk.base.NaviParams;
import com.didichuxing.map.maprouter.sdk.base.NaviRouteContract;
import com.didichuxing.map.maprouter.sdk.base.PassPoint;
import com.didichuxing.map.maprouter.sdk.base.PickupRouteContract;
import com.didichuxing.map.maprouter.sdk.base.RoutePoint;
import com.didichuxing.map.maprouter.sdk.base.SendoffRouteContract;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import h0.DriverInfo;
import j4.DistanceUtils;
import localserver.LocalServer;
import provider.NetHostConfig;
import routing.RouteOrderInfo;

/**
 * The serving page's navigation entry: the map view's navigator starts one scene per stage through the
 * BusinessDispatcher, whose presenter asks the route server (through RouteRequester) and reports the route's
 * length and time to the page's contract.
 */
@RunWith(RobolectricTestRunner.class)
public class SceneNavigationTest {

    LocalServer server;
    MapRouter.Navigator navigator;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        DIDILocationManager.getInstance(RuntimeEnvironment.getApplication());
        LocationStorage.getInstance().initMonitorManager(RuntimeEnvironment.getApplication());
        DIDILocation fix = new DIDILocation();
        fix.setLatitude(31.20);
        fix.setLongitude(121.40);
        fix.setAccuracy(10f);
        fix.setTime(System.currentTimeMillis());
        LocationStorage.getInstance().updateCurrentLocation(fix, "test");
        navigator = (MapRouter.Navigator) new MapRouterView(Robolectric.buildActivity(android.app.Activity.class).setup().get()).getPresenter();
        DriverInfo driver = new DriverInfo();
        driver.driverId = 77;
        navigator.setDriverInfo(driver);
        navigator.setOrderId("o1");
    }

    @After
    public void tearDown() {
        navigator.stopNavigation(null);
        server.stop();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
    }

    /** Pick-up: from the driver's fix to the passenger; the length is that of the route's points, time at 30 km/h. */
    @Test
    public void pickupPlansFromTheDriverToThePassenger() {
        Contract pickup = new Contract(new LatLng(31.21, 121.41), new LatLng(31.30, 121.50));
        navigator.startRoute(pickup);
        await(pickup, 1);

        assertTrue(navigator.isNavigating());
        assertEquals(1, pickup.updated);
        Map<String, Object> request = server.state().table("nav_route_requests").get(0);
        assertEquals("31.2,121.4", request.get("from"));
        assertEquals("31.21,121.41", request.get("to"));
        assertEquals("77", request.get("driver_id"));
        // along the latitude, then the longitude
        double expected = DistanceUtils.calculateDistance(31.20, 121.40, 31.21, 121.40)
                + DistanceUtils.calculateDistance(31.21, 121.40, 31.21, 121.41);
        assertEquals(expected, pickup.distance, 5);
        assertEquals(Math.round(pickup.distance / (30 / 3.6)), pickup.eta);
        assertEquals(pickup.distance, pickup.eda);
    }

    /** Send-off goes to the end; a destination change plans again to the new end in the same scene. */
    @Test
    public void sendoffReplansToAChangedDestination() {
        SendoffContract sendoff = new SendoffContract(new LatLng(31.20, 121.40), new LatLng(31.25, 121.40));
        navigator.startRoute(sendoff);
        await(sendoff, 1);
        Object scene = BusinessDispatcher.getInstance().getBusinessPresenter("SendOffScene");
        assertNotNull(scene);

        navigator.updateDestination(new RoutePoint(new LatLng(31.20, 121.45), "new end", "p2"));
        await(sendoff, 2);

        assertSame(scene, BusinessDispatcher.getInstance().getBusinessPresenter("SendOffScene"));
        assertEquals("31.2,121.45", server.state().table("nav_route_requests").get(1).get("to"));
        assertEquals(DistanceUtils.calculateDistance(31.20, 121.40, 31.20, 121.45), sendoff.distance, 5);
    }

    /** A route the server can't plan (no end) ends in onRouteError, not in an update. */
    @Test
    public void noRouteIsAnError() {
        Contract pickup = new Contract(null, new LatLng(31.30, 121.50));
        navigator.startRoute(pickup);
        await(pickup, 1);

        assertEquals(1, pickup.errors);
        assertEquals(0, pickup.updated);
        assertEquals(1, server.state().table("nav_route_requests").get(0).get("ret"));
    }

    /** A new stage stops the other scene; stopping ends every scene and calls back; the navigation state follows. */
    @Test
    public void stagesReplaceEachOtherAndStopEndsAll() {
        Contract pickup = new Contract(new LatLng(31.21, 121.41), new LatLng(31.30, 121.50));
        navigator.startRoute(pickup);
        await(pickup, 1);
        SendoffContract sendoff = new SendoffContract(new LatLng(31.21, 121.41), new LatLng(31.30, 121.50));
        navigator.startRoute(sendoff);
        await(sendoff, 1);
        assertNull(BusinessDispatcher.getInstance().getBusinessPresenter("PickUpScene"));
        h8.NavStatusManager status = ((com.didi.nav.sdk.MapRouterPresenter) navigator).navStatus;
        assertEquals("Naving", status.getStateName());

        boolean[] finished = {false};
        navigator.stopNavigation(() -> finished[0] = true);
        assertTrue(status.isStateZero());

        assertTrue(finished[0]);
        assertFalse(navigator.isNavigating());
        assertNull(BusinessDispatcher.getInstance().getBusinessPresenter("SendOffScene"));
    }

    private static void await(Route contract, int calls) {
        long end = System.currentTimeMillis() + 10_000;
        while (contract.updated + contract.errors < calls && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertEquals(calls, contract.updated + contract.errors);
    }

    /** The page's side of a route: records what the scene reports. */
    abstract static class Route implements NaviRouteContract {
        final LatLng start;
        final LatLng end;
        int updated;
        int errors;
        int distance;
        int eta;
        int eda;

        Route(LatLng start, LatLng end) {
            this.start = start;
            this.end = end;
        }

        @Override public RoutePoint getStartPoint() { return new RoutePoint(start, "start", "p0"); }
        @Override public RoutePoint getEndPoint() { return new RoutePoint(end, "end", "p1"); }
        @Override public List<PassPoint> getPassPoints() { return new ArrayList<>(); }
        @Override public RouteOrderInfo getOrderInfo() { return new RouteOrderInfo(); }
        @Override public NaviParams getNaviParams() { return null; }
        @Override public String getRouteTag() { return null; }
        @Override public boolean isPassPointEnabled() { return false; }
        @Override public void onRouteUpdated() { updated++; }
        @Override public void speak(String text) { }
        @Override public void onRouteError() { errors++; }
        @Override public void onDistanceUpdate(int distance) { this.distance = distance; }
        @Override public void onEtaUpdate(int eta, int eda) { this.eta = eta; this.eda = eda; }
        @Override public void onNavSpeedChanged(NavSpeedInfo speedInfo) { }
        @Override public void onDriverLocationChanged(LatLng last, LatLng now) { }
        @Override public void playTts(h0.VoicePrompt ttsText) { }
    }

    static class Contract extends Route implements PickupRouteContract {
        Contract(LatLng start, LatLng end) {
            super(start, end);
        }

        @Override public void onTrafficEvent(String s) { }
        @Override public boolean isNaviAvailable() { return true; }
    }

    static class SendoffContract extends Route implements SendoffRouteContract {
        SendoffContract(LatLng start, LatLng end) {
            super(start, end);
        }

        @Override public void onArrivedPassPoint(PassPoint passPoint) { }
        @Override public void onArrivedPassPointFor200(PassPoint passPoint, boolean show) { }
    }
}
