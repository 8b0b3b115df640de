package com.sdk.address.address.confirm.departure;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.didi.common.map.MapView;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Polyline;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The walking line from the driver's position to the pickup point, on the map. */
@RunWith(RobolectricTestRunner.class)
public class WalkRouteDrawerTest {

    static DIDILocation at(double lat, double lng) {
        return DIDILocation.withCoords(new DIDILocation(), lat, lng);
    }

    /** The line is redrawn only when the position moves more than 5 screen pixels; stop takes it off. */
    @Test
    public void followsTheDriverAndIsRemovedOnStop() {
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        WalkRouteDrawer drawer = new WalkRouteDrawer(mapView, "scene");
        drawer.start();
        LatLng pickup = new LatLng(0.001, 0.001);
        drawer.setRoute(new LatLng(0, 0), pickup);
        Polyline line = (Polyline) drawer.getElements().get(0);
        assertTrue(mapView.getMap().getElements().contains(line));
        assertEquals(pickup, line.getPoints().get(1));

        drawer.locationListener.onLocationChanged(at(0.00001, 0));
        assertEquals(0, line.getPoints().get(0).latitude, 0);

        drawer.locationListener.onLocationChanged(at(0.0005, 0));
        assertEquals(0.0005, line.getPoints().get(0).latitude, 1e-9);
        assertEquals(pickup, line.getPoints().get(1));

        drawer.stop();
        assertTrue(mapView.getMap().getElements().isEmpty());
        assertNull(drawer.getElements());
    }
}
