package com.didi.map.element.draw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.Callable;

import config.MapElementDrawCallback;
import config.MapElementDrawInputConfig;
import element.MapElement;
import localserver.LocalServer;
import provider.NetHostConfig;

/** The parking line of an order: fetched from the POI server, its area handed to the map, its label shown by zoom. */
@RunWith(RobolectricTestRunner.class)
public class ParkingLineDrawSceneTest {

    LocalServer server;
    final List<String> results = new ArrayList<>();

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

    static void waitUntil(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 5000;
        while (!done.call() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(done.call());
    }

    MapElementDrawInputConfig config(String orderId) {
        MapElementDrawInputConfig config = new MapElementDrawInputConfig();
        config.mContext = RuntimeEnvironment.getApplication();
        config.orderId = orderId;
        config.mapElementDrawCallback = new MapElementDrawCallback() {
            @Override
            public void onElementsDrawn(List<MapElement> elements) {
                results.add("drawn " + elements.size());
            }

            @Override
            public void onDrawFailed() {
                results.add("failed");
            }
        };
        return config;
    }

    @Test
    public void parkingLineIsFetchedAndDrawn() throws Exception {
        byte[] area = {1, 2, 3, 4};
        java.util.Map<String, Object> row = new LinkedHashMap<>();
        row.put("order_id", "o1");
        row.put("park_area", Base64.encodeToString(area, Base64.NO_WRAP));
        row.put("icon_lat", 39.9);
        row.put("icon_lng", 116.4);
        row.put("icon_text", "Parking P2");
        row.put("icon_min_level", 15);
        server.state().table("park_lines").add(row);

        Map map = new Map(RuntimeEnvironment.getApplication(), MapVendor.DIDI);
        ParkingLineDrawScene scene = new ParkingLineDrawScene(map, "main_page");
        scene.draw(config("o1"));
        waitUntil(() -> !results.isEmpty());
        assertArrayEquals(area, map.getParkLineData());
        assertEquals(1, map.getElementsByTag(ParkingLineDrawScene.DEPARTURE_GROUP).size());
        // The label shows only above the icon's minimum zoom.
        scene.onZoomChanged(14);
        assertFalse(scene.textMarker.isVisible());
        scene.onZoomChanged(16);
        assertTrue(scene.textMarker.isVisible());
        assertEquals("o1", server.state().table("park_line_queries").get(0).get("order_id"));

        // An order without a parking line clears what was drawn.
        scene.draw(config("o2"));
        waitUntil(() -> results.size() == 2);
        assertNull(map.getParkLineData());
        assertTrue(map.getElementsByTag(ParkingLineDrawScene.DEPARTURE_GROUP).isEmpty());

        // An unreachable server reports the failure.
        server.stop();
        scene.draw(config("o1"));
        waitUntil(() -> results.size() == 3);
        assertEquals("failed", results.get(2));
    }
}
