package a5;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.didi.map.outer.model.LatLng;
import com.didi.sdk.foundation.map.MapPreferences;
import com.peltelin.driver.app.StartUp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import go.MapScaleCalculator;

/** Marker turns take the short way; the map scale follows the latitude; the serving preferences keep their flags. */
@RunWith(RobolectricTestRunner.class)
public class MapHelpersTest {

    @Test
    public void turnsTakeTheShortWayAndScaleFollowsLatitude() {
        assertEquals(20f, AngleUtils.correctAngle(10f, 350f), 0);
        assertEquals(-20f, AngleUtils.correctAngle(350f, 10f), 0);
        assertEquals(370f, AngleUtils.adjustOldAngle(350f, 10f), 0);
        assertEquals(90f, AngleUtils.calculateAngle(new LatLng(0, 0), new LatLng(0, 1)), 1e-4);
        assertEquals(0f, AngleUtils.calculateAngle(new LatLng(0, 0), new LatLng(1, 0)), 1e-4);

        double equator = MapScaleCalculator.calculate(1f, 100, 0);
        double north = MapScaleCalculator.calculate(1f, 100, 60);
        assertEquals(0.0009, equator, 1e-4);
        assertEquals(2 * equator, north, 1e-4);
    }

    @Test
    public void servingPreferencesKeepTheBroadcastFlag() throws InterruptedException {
        StartUp.await();
        MapPreferences prefs = MapPreferences.getInstance();
        prefs.setBroadcastTts(true);
        assertTrue(MapPreferences.getInstance().isBroadcastTts());
        prefs.setBroadcastTts(false);
        assertFalse(prefs.isBroadcastTts());
    }
}
