package com.didi.sdk.foundation.map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.DriverSession;
import com.didi.sdk.business.api.LocationHolder;
import com.didi.sdk.business.api.MapConfig;
import com.didi.sdk.business.api.MapServiceProvider;
import com.didi.sdk.foundation.map.widgets.BroadOrderMapView;
import com.didi.sdk.tools.utils.ktx.AppContextKt;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import localserver.LocalServer;
import provider.NetHostConfig;
import request.AddressRequest;
import request.ReverseGeoRequest;
import reversegeo.ReverseGeoCallback;

import static org.robolectric.Shadows.shadowOf;

/** The map service as other parts find it (META-INF/services): reverse geocoding, history upload, navigation, pages. */
@RunWith(RobolectricTestRunner.class)
public class MapServiceProviderImplTest {

    LocalServer server;
    MapServiceProvider service;

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
        AppContextKt.initContext(RuntimeEnvironment.getApplication());
        service = spi.ServiceLoader.load(MapServiceProvider.class).get();
    }

    final List<ActivityController<FragmentActivity>> screens = new ArrayList<>();

    FragmentActivity screen() {
        ActivityController<FragmentActivity> c = Robolectric.buildActivity(FragmentActivity.class).setup();
        screens.add(c);
        return c.get();
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
        screens.forEach(ActivityController::destroy);
        DriverSession.getInstance().reset();
    }

    static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    static Map<String, Object> poi(String id, double lat, double lng) {
        Map<String, Object> row = new LinkedHashMap<>();
        row.put("poi_id", id);
        row.put("displayname", "Place " + id);
        row.put("lat", lat);
        row.put("lng", lng);
        return row;
    }

    /** The nearest known place names the point; no point, or no place near it, fails. */
    @Test
    public void reverseGeoCodeAnswersTheNearestPlace() throws Exception {
        server.state().table("pois").add(poi("far", 39.9030, 116.4000));
        server.state().table("pois").add(poi("near", 39.9001, 116.4000));
        server.state().table("pois").add(poi("other-city", 31.2, 121.5));
        List<Object> answers = new ArrayList<>();
        ReverseGeoCallback callback = new ReverseGeoCallback() {
            @Override
            public void onSuccess(RpcPoi poi) {
                answers.add(poi.base_info.poi_id);
            }

            @Override
            public void onFail() {
                answers.add("fail");
            }
        };
        service.reverseGeoCode(new ReverseGeoRequest(new LocationHolder.LatLng(39.9, 116.4)), callback);
        waitUntil(() -> answers.size() == 1);
        assertEquals("near", answers.get(0));

        service.reverseGeoCode(new ReverseGeoRequest(null), callback);
        assertEquals("fail", answers.get(1));

        service.reverseGeoCode(new ReverseGeoRequest(new LocationHolder.LatLng(22.5, 114.0)), callback);
        waitUntil(() -> answers.size() == 3);
        assertEquals("fail", answers.get(2));
    }

    /** An order's key-report history reaches the server with the driver's phone and uid, type 1. */
    @Test
    public void reportHistoryUploadsTheOrder() throws Exception {
        DriverSession.getInstance().setDriverInfo(new DriverSession.DriverInfo("13800000000", "t", "42", "260"));
        service.reportHistory("o-7");
        waitUntil(() -> !server.state().table("keyreport_history").isEmpty());
        Map<String, Object> row = server.state().table("keyreport_history").get(0);
        assertEquals("o-7", row.get("order_id"));
        assertEquals("42", row.get("uid"));
        assertEquals("13800000000", row.get("phone"));
        assertEquals("1", row.get("type"));
    }

    /** Navigation runs from start to stop; the order cards' maps and the config come from the service. */
    @Test
    public void navigationStartsAndStops() {
        FragmentActivity activity = screen();
        assertFalse(service.isNavigating());
        service.startNavi(activity, new MapServiceProvider.NaviPoint(39.9, 116.4, "Gate 3", 9));
        assertTrue(service.isNavigating());
        service.stopNavi();
        assertFalse(service.isNavigating());

        MapConfig config = new MapConfig();
        service.setMapConfig(config);
        assertEquals(config, service.getMapConfig());
        assertEquals(config, MapHelper.config);
        service.releaseMap();
        assertNull(MapHelper.config);
        assertTrue(service.createBroadOrderMapView(activity, null, 0) instanceof BroadOrderMapView);
    }

    /** The address page opens with the request's type, city and point; its chosen place comes back as a Poi. */
    @Test
    public void addressPageOpensAndItsPlaceIsParsed() {
        FragmentActivity activity = screen();
        AddressRequest request = new AddressRequest();
        request.addressType = 2;
        request.cityId = 1;
        request.latLng = new LocationHolder.LatLng(39.9, 116.4);
        service.openAddressPage(activity, request, 77);
        Intent started = shadowOf(activity).getNextStartedActivityForResult().intent;
        PoiSelectParam<?, ?> param = (PoiSelectParam<?, ?>) started.getSerializableExtra("ExtraAddressParam");
        assertEquals(2, param.addressType);
        assertEquals(1, param.city_id);
        assertEquals(39.9, param.currentAddress.lat, 0);

        List<MapServiceProvider.Poi> chosen = new ArrayList<>();
        service.openAddressForActivity(activity, 3, "1", null, chosen::add, "Home", false);
        shadowOf(activity).getNextStartedActivityForResult();
        RpcPoi poi = new RpcPoi(new RpcPoiBaseInfo());
        poi.base_info.poi_id = "p1";
        poi.base_info.displayname = "Home";
        poi.base_info.lat = 39.8;
        activity.getSupportFragmentManager().getFragments().get(0)
                .onActivityResult(MapRouter.REQUEST_ADDRESS, 0, new Intent().putExtra(MapRouter.EXTRA_RESULT, poi));
        assertEquals("p1", chosen.get(0).poiId);
        assertEquals(39.8, chosen.get(0).latitude, 0);
        assertNull(service.parsePoi(new Intent()));
    }
}
