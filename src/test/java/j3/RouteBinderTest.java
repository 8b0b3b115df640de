package j3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.hawiinav.common.utils.GeoConverter;
import com.didi.map.outer.map.DidiMapExt;
import com.didi.map.outer.model.LatLng;

import org.junit.Test;

import java.util.ArrayList;

import geo.GeoPoint;
import j4.DistanceUtils;

/** Locations bound onto the route: segment, offset, heading, and whether the binding holds. */
public class RouteBinderTest {

    private static DidiMapExt.Mercator mercator(double lat, double lng) {
        GeoPoint p = GeoConverter.toMercator(new LatLng(lat, lng));
        DidiMapExt.Mercator m = new DidiMapExt.Mercator();
        m.latitude = p.latitude;
        m.longitude = p.longitude;
        return m;
    }

    @Test
    public void bindsNearLocationsOntoTheRoute() {
        RouteBinder binder = new RouteBinder();
        ArrayList<DidiMapExt.Mercator> route = new ArrayList<>();
        route.add(mercator(31.20, 121.40));
        route.add(mercator(31.21, 121.40));
        route.add(mercator(31.21, 121.42));
        binder.setRoute(route);

        DidiMapExt.BindPos near = binder.bindPos(new LatLng(31.2101, 121.41), 90, 10, 8, 1000);
        assertTrue(near.bindOk);
        assertEquals(1, near.index);
        assertEquals(90, near.heading, 0.5);
        assertEquals(DistanceUtils.calculateDistance(31.21, 121.40, 31.21, 121.41), near.shapeOffset, 5);
        assertEquals(0.5, near.offsetRate, 0.01);

        DidiMapExt.BindPos far = binder.bindPos(new LatLng(31.205, 121.4015), 0, 10, 8, 2000);
        assertFalse(far.bindOk);
        assertEquals(0, far.heading, 0.5);
    }
}
