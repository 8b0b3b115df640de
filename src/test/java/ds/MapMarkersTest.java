package ds;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.didi.common.map.Map;
import com.didi.common.map.MapVendor;
import com.didi.common.map.model.Circle;
import com.didi.common.map.model.IMapElement;
import com.didi.common.map.model.LatLng;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.ApolloImpl;
import com.peltelin.driver.app.StartUp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;


import gs.DestinationRipple;
import sensing.SensingCircle;

/** Markers the map pages draw: the driver's own location, the destination ripple and the sensing circle. */
@RunWith(RobolectricTestRunner.class)
public class MapMarkersTest {

    Context context;
    Map map;
    ApolloImpl store;
    java.util.Map<String, com.didichuxing.apollo.sdk.ToggleImpl> shipped;

    @Before
    public void setUp() throws InterruptedException {
        StartUp.await();
        context = RuntimeEnvironment.getApplication();
        map = new Map(context, MapVendor.DIDI);
        store = (ApolloImpl) Apollo.apollo;
        shipped = store.toggles;
    }

    @After
    public void tearDown() {
        store.toggles = shipped;
        store.notifyStateChanged();
    }

    long circles() {
        return map.getElements().stream().filter(e -> e instanceof Circle).count();
    }

    /** The location gets an arrow, an avatar and an accuracy circle sized by the accuracy within the toggle's bounds. */
    @Test
    public void ownLocationShowsArrowAvatarAndAccuracyCircle() {
        store.toggles = ApolloImpl.parse("{\"android_user_location_accuracy_circle\": {\"allow\": 1, \"params\":"
                + " {\"is_show\": \"1\", \"radius_min\": 30, \"radius_max\": 400}}}");
        store.notifyStateChanged();
        MyLocationMarker marker = new MyLocationMarker(context, map);
        LatLng here = new LatLng(39.9, 116.4);
        marker.updateLocation(here, 650f);
        assertEquals(2, marker.getMarkers().size());
        assertEquals(here, marker.locationMarker.getPosition());
        assertEquals(1, map.getElementsByTag(MyLocationMarker.MAP_LOCATION_TAG).size());
        assertEquals(400, marker.accuracyCircle.getRadius(), 0);
        assertEquals(here, marker.accuracyCircle.getCenter());

        // Too coarse a fix under the minimum drops the circle; the markers stay.
        marker.updateAccuracy(12f);
        assertNull(marker.accuracyCircle);
        assertEquals(0, circles());
        assertTrue(marker.areMarkersVisible());

        marker.setVisible(false);
        assertFalse(marker.areMarkersVisible());
    }

    /** The destination ripple puts two growing rings at the point and takes them away on stop. */
    @Test
    public void destinationRippleGrowsAndStops() {
        DestinationRipple ripple = new DestinationRipple(context, map);
        ripple.showAt(new LatLng(39.9, 116.4));
        assertTrue(ripple.isRunning());
        assertEquals(2, circles());
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ripple.waves[0].getMarker().getRadius() > 0);
        ripple.stop();
        assertFalse(ripple.isRunning());
        assertEquals(0, circles());

        // The same ripple can be shown again after a stop, even at the same point, and animates.
        LatLng point = new LatLng(39.8, 116.3);
        ripple.showPulseAt(point);
        ripple.stop();
        ripple.showAt(point);
        assertEquals(2, circles());
        ShadowLooper.idleMainLooper(1000, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertTrue(ripple.isRunning());
        assertTrue(ripple.waves[1].getMarker().getRadius() > 0);
        ripple.stop();
        assertEquals(0, circles());
    }

    /** The sensing circle pulses two rings at a point until stopped. */
    @Test
    public void sensingCirclePulsesUntilStopped() {
        SensingCircle sensing = new SensingCircle(context, map);
        sensing.start(new LatLng(39.9, 116.4));
        assertEquals(2, circles());
        ShadowLooper.idleMainLooper(500, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertNotNull(sensing.rings[0]);
        assertTrue(sensing.rings[0].getMarker().getRadius() > 0);
        sensing.stop();
        assertEquals(0, circles());

        // Started again at the same point after a stop, it shows again.
        LatLng point = new LatLng(39.8, 116.3);
        sensing.start(point);
        sensing.stop();
        sensing.start(point);
        assertEquals(2, circles());
        sensing.stop();
    }
}
