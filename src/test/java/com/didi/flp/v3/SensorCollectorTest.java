package com.didi.flp.v3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The first listener starts the VDR sensors (accelerometer with a gyroscope); accelerometer samples
 * reach it as window averages, the first sample only seeding the clock; the last listener's
 * removal stops them.
 */
@RunWith(RobolectricTestRunner.class)
public class SensorCollectorTest {

    @Test
    public void firstListenerStartsSensorsAndGetsWindowAverages() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sm);
        Sensor acc = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        shadow.addSensor(acc);
        shadow.addSensor(ShadowSensor.newInstance(Sensor.TYPE_GYROSCOPE));

        SensorCollector collector = new SensorCollector();
        collector.init(app);
        List<String> got = new CopyOnWriteArrayList<>();
        SensorCollector.SensorListener listener = new SensorCollector.SensorListener() {
            @Override
            public void onAccelerometer(float x, float y, float z, long time, long elapsedTime) {
                got.add(x + "," + y + "," + z + "@" + elapsedTime);
            }

            @Override
            public void onGyroscope(float x, float y, float z, long time, long elapsedTime) {
            }

            @Override
            public void onPressure(float value0, float value1, float value2, long time) {
            }

            @Override
            public void onMagnetic(float x, float y, float z, long time) {
            }

            @Override
            public void onOrientation(float azimuth, float pitch, float roll, long time) {
            }
        };
        collector.addListener(listener);
        assertTrue(shadow.hasListener(collector.listener, acc));

        long t0 = SystemClock.elapsedRealtimeNanos() + 5_000_000_000L;
        send(shadow, acc, t0, 1, 2, 3);
        send(shadow, acc, t0 + 10_000_000L, 2, 4, 6);
        send(shadow, acc, t0 + 60_000_000L, 4, 8, 12);
        assertEquals(List.of("3.0,6.0,9.0@" + (t0 + 60_000_000L) / 1_000_000L), got);

        collector.removeListener(listener);
        assertFalse(shadow.hasListener(collector.listener));
    }

    private static void send(ShadowSensorManager shadow, Sensor sensor, long ts, float x, float y, float z) {
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(sensor).setValues(new float[]{x, y, z}).setTimestamp(ts).build());
    }
}
