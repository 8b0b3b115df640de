package com.sdk.address.address.confirm.departure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Marker;
import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.didi.sdk.tools.utils.ktx.AppContextKt;
import com.sdk.address.R;
import com.sdk.address.SolmeLioApiImpl;
import com.sdk.address.address.view.PoiSelectActivity;
import com.sdk.poibase.PoiSelectParam;
import com.sdk.poibase.model.RpcPoi;
import com.sdk.poibase.model.RpcPoiBaseInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import gf0.PoiCache;
import ln.AddressEvent;
import ln.Event2;
import ls.DepartureLocationStore;
import localserver.LocalServer;
import provider.NetHostConfig;

/** The pickup confirm page as the address SDK opens it, answered by the local POI server. */
@RunWith(RobolectricTestRunner.class)
public class DepartureConfirmActivityTest {

    LocalServer server;
    final List<Event2> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        AppContextKt.initContext(RuntimeEnvironment.getApplication());
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket", "42", "260"));
        server.state().table("pois").add(poi("gate", "North Gate", 39.9005));
        server.state().table("pois").add(poi("lobby", "Hotel Lobby", 39.9020));
        DepartureLocationStore.instance = null;
        DepartureLocationStore.getInstance().setListener(events::add);
    }

    @After
    public void tearDown() throws InterruptedException {
        settle();
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
        DepartureLocationStore.instance = null;
    }

    static Map<String, Object> poi(String id, String name, double lat) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("poi_id", id);
        row.put("displayname", name);
        row.put("lat", lat);
        row.put("lng", 116.4);
        return row;
    }

    /**
     * The answers on their way are taken: a late recommendation answer keeps the home of whoever is signed in
     * then, and would overwrite the home a later test keeps.
     */
    static void settle() throws InterruptedException {
        long end = System.currentTimeMillis() + 2000;
        while (System.currentTimeMillis() < end && Thread.getAllStackTraces().keySet().stream()
                .anyMatch(t -> t.getName().equals("rpc-call") && t.getState() == Thread.State.RUNNABLE)) {
            Thread.sleep(20);
        }
        ShadowLooper.idleMainLooper();
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    DepartureConfirmActivity open() throws Exception {
        return open(39.9);
    }

    DepartureConfirmActivity open(double lat) throws Exception {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        PoiSelectParam<Object, Object> param = new PoiSelectParam<>();
        param.addressType = 2;
        param.showCommonAddress = true;
        param.currentAddress = new RpcPoiBaseInfo();
        param.currentAddress.lat = lat;
        param.currentAddress.lng = 116.4;
        new SolmeLioApiImpl().startDepartureConfirm(host, param, 7, true);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        return Robolectric.buildActivity(DepartureConfirmActivity.class, intent).setup().get();
    }

    static String row(ListView list, int position) {
        return ((RpcPoi) list.getAdapter().getItem(position)).base_info.poi_id;
    }

    static String pin(DepartureConfirmActivity page) {
        Marker marker = page.getMarkerLayer().departureMarker;
        return marker == null ? null : page.getMarkerLayer().getStartPoi().base_info.poi_id + "@" + marker.getPosition().latitude;
    }

    /**
     * The pin starts at the driver and is absorbed to the recommended gate, drawn with its area; places are
     * recommended nearest first and searched by text; a tapped place moves the pin; the confirmed one is answered.
     */
    @Test
    public void recommendsSearchesAndConfirmsThePickup() throws Exception {
        DepartureConfirmActivity page = open();
        ListView list = page.findViewById(R.id.poi_select_list);
        View confirm = page.findViewById(R.id.departure_confirm_button);
        waitUntil(() -> list.getAdapter().getCount() == 2 && pin(page) != null);
        assertEquals("gate", row(list, 0));
        assertEquals("gate@39.9005", pin(page));
        assertEquals(39.9005, page.getMarkerLayer().departureCircle.getCenter().latitude, 1e-9);
        assertEquals(39.9005, page.getMapState().getMap().getCameraPosition().target.latitude, 1e-9);
        List<LatLng> walk = page.walkRouteDrawer.polyline.getPoints();
        assertEquals(39.9, walk.get(0).latitude, 1e-9);
        assertEquals(39.9005, walk.get(1).latitude, 1e-9);
        assertTrue(confirm.isEnabled());
        assertEquals("gate", ((CommonAddressResult) events.get(events.size() - 1).data).getPoi().base_info.poi_id);

        ((EditText) page.findViewById(R.id.poi_select_search)).setText("lobby");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("lobby", row(list, 0));
        list.performItemClick(list.getChildAt(0), 0, 0);
        waitUntil(() -> "lobby@39.902".equals(pin(page)) && confirm.isEnabled());
        confirm.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        RpcPoi answer = (RpcPoi) shadowOf(page).getResultIntent().getSerializableExtra(PoiSelectActivity.EXTRA_RESULT);
        assertEquals("lobby", answer.base_info.poi_id);
        waitUntil(() -> !server.state().table("poi_reports").isEmpty());
        assertEquals("lobby", server.state().table("poi_reports").get(0).get("poi_id"));
    }

    /** A pin far from every place stays outside the pickup area it gets: no pickup is drawn or offered. */
    @Test
    public void pinOutsideThePickupAreaIsNotAbsorbed() throws Exception {
        DepartureConfirmActivity page = open(39.95);
        waitUntil(() -> page.getMarkerLayer().departureCircle != null);
        assertEquals(39.902, page.getMarkerLayer().departureCircle.getCenter().latitude, 1e-9);
        assertEquals(null, pin(page));
        assertFalse(page.findViewById(R.id.departure_confirm_button).isEnabled());
        assertTrue(events.isEmpty());
        assertEquals(View.VISIBLE, page.locationTipView.getVisibility());
        page.locationTipView.findViewById(R.id.departure_address_click_tips_close).performClick();
        assertEquals(View.GONE, page.locationTipView.getVisibility());
    }

    /** The location button brings a pin moved to another place back to the driver, absorbed to the gate again. */
    @Test
    public void locationButtonBringsThePinBackToTheDriver() throws Exception {
        DepartureConfirmActivity page = open();
        ListView list = page.findViewById(R.id.poi_select_list);
        waitUntil(() -> list.getAdapter().getCount() == 2 && "gate@39.9005".equals(pin(page)));
        list.performItemClick(list.getChildAt(1), 1, 1);
        waitUntil(() -> "lobby@39.902".equals(pin(page)));
        page.locationButton.performClick();
        waitUntil(() -> "gate@39.9005".equals(pin(page)));
        assertEquals(39.9005, page.getMapState().getMap().getCameraPosition().target.latitude, 1e-9);
    }

    /** A delete of the home that the server refuses keeps the home shown and says the delete failed. */
    @Test
    public void refusedHomeDeleteKeepsTheHome() throws Exception {
        Map<String, Object> homeRow = new LinkedHashMap<>();
        homeRow.put("user_id", "42");
        homeRow.put("home_info", "{\"base_info\":{\"poi_id\":\"home\",\"displayname\":\"My Home\",\"lat\":39.91,\"lng\":116.4}}");
        server.state().table("home_company").add(homeRow);
        server.route("/fav/delete", (req, state) -> LocalServer.error(500, "busy"));
        DepartureConfirmActivity page = open();
        TextView home = page.findViewById(R.id.common_address_home_view).findViewById(R.id.sug_home_company_content);
        waitUntil(() -> "My Home".contentEquals(home.getText()));
        page.presenter.changeAddressType(page.param, 3);
        waitUntil(() -> page.getString(R.string.rec_delete_error_msg).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("My Home", home.getText().toString());
    }

    /** Without the server the page says so and offers the home kept from the last answer. */
    @Test
    public void serverDownFallsBackToTheKeptHome() throws Exception {
        RpcPoi kept = new RpcPoi(new RpcPoiBaseInfo());
        kept.base_info.displayname = "Kept Home";
        settle();
        PoiCache.saveHomePoi(RuntimeEnvironment.getApplication(), "42", kept);
        server.stop();
        DepartureConfirmActivity page = open();
        TextView status = page.findViewById(R.id.poi_select_status);
        TextView home = page.findViewById(R.id.common_address_home_view).findViewById(R.id.sug_home_company_content);
        waitUntil(() -> "Kept Home".contentEquals(home.getText()) && status.getVisibility() == View.VISIBLE);
        assertEquals(page.getString(R.string.poi_one_address_error_net), status.getText().toString());
        waitUntil(() -> !events.isEmpty());
        assertTrue(events.get(0) instanceof AddressEvent);
        assertEquals(2, events.get(0).status);
        assertEquals(null, pin(page));
    }
}
