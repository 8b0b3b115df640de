package com.sdk.address.address.confirm.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.sdk.map.common.base.DestinationPinListener;
import com.didi.sdk.map.common.base.model.CommonAddressResult;
import com.sdk.poibase.PoiSelectParam;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

import localserver.LocalServer;
import ls.DepartureLocationStoreTest;
import provider.NetHostConfig;

/** The destination confirm pin: set at a place, it moves the map there and reports the address found there. */
@RunWith(RobolectricTestRunner.class)
public class SearchPinTest {

    LocalServer server;
    final List<String> seen = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new LocalServer().start(0);
        System.setProperty(NetHostConfig.HOST_PROPERTY, server.baseUrl());
    }

    @After
    public void tearDown() {
        System.clearProperty(NetHostConfig.HOST_PROPERTY);
        server.stop();
    }

    @Test
    public void pinReportsTheAddressAtItsPlace() throws Exception {
        server.state().table("pois").add(DepartureLocationStoreTest.poi("mall", "Mall", 39.9001, 116.4001));
        Map map = new Map(RuntimeEnvironment.getApplication(), MapVendor.DIDI);
        SearchPin pin = new SearchPin(RuntimeEnvironment.getApplication(), map);
        assertFalse(pin.isSearching());
        pin.start(new PoiSelectParam());
        pin.setListener(new DestinationPinListener() {
            @Override
            public void onDestinationLoading(LatLng latLng, String requestId) {
                seen.add("loading " + requestId);
            }

            @Override
            public void onFetchAddressFailed(LatLng latLng, String requestId) {
                seen.add("failed " + requestId);
            }

            @Override
            public void onStartDragging() {
            }

            @Override
            public void onDestinationAddressChanged(CommonAddressResult address) {
                seen.add("address " + address.getAddress().base_info.poi_id);
            }

            @Override
            public void onAddressResultUpdated(CommonAddressResult address) {
            }
        });
        LatLng at = new LatLng(39.9, 116.4);
        pin.setDestinationLocation(at, false, null, false, "r1");
        assertEquals(at, map.getCameraPosition().target);
        assertTrue(pin.isSearching());
        long end = System.currentTimeMillis() + 5000;
        while (seen.size() < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertEquals("[loading r1, address mall]", seen.toString());
        assertFalse(pin.isSearching());

        pin.destroy();
        pin.onStartDragging();
        assertEquals(2, seen.size());
    }
}
