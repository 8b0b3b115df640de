package com.didi.flp.v3;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import com.didi.flp.v3.jni.JniUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import j1.RouteController;

/**
 * What LocationDataCenter hands the dead-reckoning engine on its work thread: the route ids,
 * fixes moved to GCJ-02, and the phone's sensor samples once its sensor listener is registered.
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

        Context app = RuntimeEnvironment.getApplication();
        ShadowSensorManager sensors = shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE));
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        sensors.addSensor(acc);
        SensorCollector.getInstance().init(app);
        long before = JniUtils.INSTANCE.getSensorBytes();
        LocationDataCenter.INSTANCE.registerVDRSensorListenerV3();
        long t0 = SystemClock.elapsedRealtimeNanos() + 5_000_000_000L;
        for (int i = 0; i < 3; i++) {
            sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(acc)
                    .setTimestamp(t0 + i * 30_000_000L).setValues(new float[]{1, 2, 3}).build());
        }
        await(() -> JniUtils.INSTANCE.getSensorBytes() > before);
        assertEquals(VDRSensorListener.RECORD_SIZE, JniUtils.INSTANCE.getSensorBytes() - before);
        LocationDataCenter.INSTANCE.unregisterVDRSensorListenerV3();
    }
}
