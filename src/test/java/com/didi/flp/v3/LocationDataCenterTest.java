package com.didi.flp.v3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.location.Location;
import android.location.LocationManager;

import com.didi.flp.v3.jni.JniUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import j1.RouteController;

/**
 * What LocationDataCenter hands the dead-reckoning engine on its work thread: the route ids,
 * fixes moved to GCJ-02, and the phone's sensor samples through the sensor listener it registers.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationDataCenterTest {

    private interface Check {
        boolean ok();
    }

    private static void await(Check check) throws InterruptedException {
        for (int i = 0; i < 250 && !check.ok(); i++) {
            Thread.sleep(20);
        }
    }

    @Test
    public void routeFixesAndSensorsReachTheEngine() throws Exception {
        LocationDataCenter.INSTANCE.updateRoute(new long[]{7L, 8L}, 8L);
        await(() -> JniUtils.INSTANCE.getRouteIds().length == 2);
        assertArrayEquals(new long[]{7L, 8L}, JniUtils.INSTANCE.getRouteIds());
        assertEquals(8L, RouteController.getInstance().currentRouteId);

        Location beijing = new Location(LocationManager.GPS_PROVIDER);
        beijing.setLatitude(39.9);
        beijing.setLongitude(116.4);
        LocationDataCenter.INSTANCE.postLocation(beijing);
        await(() -> JniUtils.INSTANCE.getLastLocation() == beijing);
        assertNotEquals(116.4, JniUtils.INSTANCE.getLastLocation().getLongitude(), 1e-5);

        long before = JniUtils.INSTANCE.getSensorBytes();
        LocationDataCenter.INSTANCE.registerVDRSensorListenerV3();
        assertTrue(SensorCollector.getInstance().listeners.contains(LocationDataCenter.INSTANCE.getMVDRSensorListenerV3()));
        LocationDataCenter.INSTANCE.getMVDRSensorListenerV3().onAccelerometer(1f, 2f, 3f, 1000L, 1000L);
        await(() -> JniUtils.INSTANCE.getSensorBytes() > before);
        assertEquals(VDRSensorListener.RECORD_SIZE, JniUtils.INSTANCE.getSensorBytes() - before);
        LocationDataCenter.INSTANCE.unregisterVDRSensorListenerV3();
    }
}
