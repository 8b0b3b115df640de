package com.sdk.address.address.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.tools.utils.ktx.AppContextKt;
import com.sdk.address.R;
import com.sdk.poibase.model.RpcPoi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.Callable;

import gf0.PoiCache;
import localserver.LocalServer;
import provider.NetHostConfig;
import request.AddressRequest;

/** The POI select page as the map service opens it, answered by the local POI server. */
@RunWith(RobolectricTestRunner.class)
public class PoiSelectActivityTest {

    LocalServer server;
    MapServiceProvider service;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        AppContextKt.initContext(RuntimeEnvironment.getApplication());
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "ticket", "42", "260"));
        service = spi.ServiceLoader.load(MapServiceProvider.class).get();
        server.state().table("pois").add(poi("far", "Central Station", "1 Rail Rd", 39.9300, 116.4000));
        server.state().table("pois").add(poi("near", "Corner Cafe", "2 Main St", 39.9010, 116.4000));
        server.state().table("pois").add(poi("mid", "City Library", "3 Book Ln", 39.9100, 116.4000));
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    static Map<String, Object> poi(String id, String name, String address, double lat, double lng) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("poi_id", id);
        row.put("displayname", name);
        row.put("address", address);
        row.put("lat", lat);
        row.put("lng", lng);
        return row;
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    /** Opens the page as the map service does (an address page request of the given type at a point). */
    ActivityController<PoiSelectActivity> open(int addressType) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        AddressRequest request = new AddressRequest();
        request.addressType = addressType;
        request.latLng = new LocationHolder.LatLng(39.9, 116.4);
        service.openAddressPage(host, request, 77);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        assertEquals(PoiSelectActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(PoiSelectActivity.class, intent).setup();
    }

    static String row(ListView list, int position) {
        RpcPoi poi = (RpcPoi) list.getAdapter().getItem(position);
        return poi.base_info.poi_id;
    }

    /** Recommendations come nearest first; typed text is searched; the tapped place is the page's answer. */
    @Test
    public void recommendsSearchesAndAnswersTheChosenPlace() throws Exception {
        PoiSelectActivity page = open(2).get();
        ListView list = page.findViewById(R.id.poi_select_list);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals("near", row(list, 0));
        assertEquals("mid", row(list, 1));

        ((EditText) page.findViewById(R.id.poi_select_search)).setText("library");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("mid", row(list, 0));

        ((EditText) page.findViewById(R.id.poi_select_search)).setText("nowhere");
        waitUntil(() -> list.getAdapter().getCount() == 0
                && ((TextView) page.findViewById(R.id.poi_select_status)).getText().length() > 0);
        assertEquals(page.getString(R.string.search_confirm_no_result),
                ((TextView) page.findViewById(R.id.poi_select_status)).getText().toString());

        ((EditText) page.findViewById(R.id.poi_select_search)).setText("cafe");
        waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        assertTrue(page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals("near", service.parsePoi(shadowOf(page).getResultIntent()).poiId);
    }

    /** On the home page a tapped place becomes the driver's home; the next sug page shows it, a deleted one not. */
    @Test
    public void homePageSavesHomeAndSugPageShowsIt() throws Exception {
        PoiSelectActivity homePage = open(3).get();
        ListView list = homePage.findViewById(R.id.poi_select_list);
        waitUntil(() -> list.getAdapter().getCount() == 3);
        list.performItemClick(list.getChildAt(1), 1, 1);
        waitUntil(homePage::isFinishing);
        assertEquals("mid", service.parsePoi(shadowOf(homePage).getResultIntent()).poiId);
        assertTrue(String.valueOf(server.state().find("home_company", "user_id", "42").get(0).get("home_info"))
                .contains("City Library"));

        PoiSelectActivity sugPage = open(2).get();
        TextView home = sugPage.findViewById(R.id.common_address_home_view).findViewById(R.id.sug_home_company_content);
        waitUntil(() -> "City Library".contentEquals(home.getText()));
        assertNotNull(PoiCache.getHomePoi(sugPage, "42"));

        sugPage.presenter.deleteCommonAddress(sugPage.param, 3);
        waitUntil(() -> sugPage.getString(R.string.poi_one_address_set_address).contentEquals(home.getText()));
        assertNull(server.state().find("home_company", "user_id", "42").get(0).get("home_info"));
    }

    /** Without the server the page says the network failed and shows the home kept from the last answer. */
    @Test
    public void serverDownShowsNetworkErrorAndKeptHome() throws Exception {
        RpcPoi kept = new RpcPoi(new com.sdk.poibase.model.RpcPoiBaseInfo());
        kept.base_info.displayname = "Kept Home";
        PoiCache.saveHomePoi(RuntimeEnvironment.getApplication(), "42", kept);
        server.stop();
        PoiSelectActivity page = open(2).get();
        TextView status = page.findViewById(R.id.poi_select_status);
        TextView home = page.findViewById(R.id.common_address_home_view).findViewById(R.id.sug_home_company_content);
        waitUntil(() -> status.getVisibility() == View.VISIBLE && "Kept Home".contentEquals(home.getText()));
        assertEquals(page.getString(R.string.poi_one_address_error_net), status.getText().toString());
    }
}
