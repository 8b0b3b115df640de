package ca;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import j3.NaviStateHolder;

/** The global navigation state keeps the newest 20 GPS points and makes fresh MD5 trace ids. */
@RunWith(RobolectricTestRunner.class)
public class NavigationGlobalTest {

    @Test
    public void gpsCacheKeepsNewestTwentyAndTraceIdIsFreshMd5() {
        NavigationGlobal.clearGpsPoints();
        for (int i = 0; i < 25; i++) {
            NavigationGlobal.addGpsPoint(new GpsPoint(30 + i, 120, i, 5f, 10f, 90f));
        }
        List<GpsPoint> points = NavigationGlobal.getCachedGpsPoints();
        assertEquals(20, points.size());
        assertEquals(5L, points.get(0).time);
        assertEquals(24L, points.get(19).time);
        NavigationGlobal.clearGpsPoints();
        assertTrue(NavigationGlobal.getCachedGpsPoints().isEmpty());

        NavigationGlobal.setTraceId();
        String first = NavigationGlobal.getTraceId();
        assertTrue(first, first.matches("[0-9A-F]{32}"));
        NavigationGlobal.setTraceId();
        assertNotEquals(first, NavigationGlobal.getTraceId());

        // The subclass shares the same static car position.
        NaviStateHolder.setCarPos(new com.didi.map.outer.model.LatLng(31.2, 121.5));
        assertEquals(31.2, NavigationGlobal.getCarPos().latitude, 1e-9);
    }
}
