package orientation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class OrientationManagerTest {

    /**
     * The sensor is listened to only while a listener is added; a reading turned 90 degrees
     * clockwise from north reaches listeners under both callback names as azimuth 90.
     */
    @Test
    public void headingGoesToListenersWhileAnyIsAdded() {
        Context app = RuntimeEnvironment.getApplication();
        SensorManager sm = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadow = shadowOf(sm);
        Sensor rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        shadow.addSensor(rotation);
        OrientationManager manager = OrientationManager.getInstance(app);
        List<Float> headings = new ArrayList<>();
        List<Float> rotates = new ArrayList<>();
        OrientationListener byHeading = new OrientationListener() {
            @Override
            public void onOrientationChanged(float heading, float pitch, float roll) {
                headings.add(heading);
            }
        };
        OrientationListener byRotate = new OrientationListener() {
            @Override
            public void onRotateChanged(float rotate, float pitch, float roll) {
                rotates.add(rotate);
            }
        };
        assertFalse(shadow.hasListener(manager));
        manager.addListener(byHeading);
        manager.addListener(byRotate);
        assertTrue(shadow.hasListener(manager));

        // Unit quaternion of a turn of -90 degrees about the up axis: the top of the device faces east.
        float s = (float) Math.sin(Math.toRadians(-45));
        shadow.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(new float[]{0f, 0f, s}).setTimestamp(1L).build());
        assertEquals(1, headings.size());
        assertEquals(90f, headings.get(0), 0.5f);
        assertEquals(headings, rotates);

        manager.removeListener(byHeading);
        assertTrue(shadow.hasListener(manager));
        manager.removeListener(byRotate);
        assertFalse(shadow.hasListener(manager));
    }
}
