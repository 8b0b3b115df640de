package orientation;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One per process: listens to the rotation-vector sensor while at least one listener is added and
 * hands each reading to every listener as azimuth, pitch and roll in degrees.
 */
public final class OrientationManager implements SensorEventListener {
    private static volatile OrientationManager instance;

    private final SensorManager sensorManager;
    private final CopyOnWriteArrayList<OrientationListener> listeners = new CopyOnWriteArrayList<>();
    private final float[] rotation = new float[9];
    private final float[] angles = new float[3];
    private boolean registered;

    private OrientationManager(Context context) {
        sensorManager = (SensorManager) context.getApplicationContext().getSystemService(Context.SENSOR_SERVICE);
    }

    public static OrientationManager getInstance(Context context) {
        if (instance == null) {
            synchronized (OrientationManager.class) {
                if (instance == null) {
                    instance = new OrientationManager(context);
                }
            }
        }
        return instance;
    }

    public synchronized void addListener(OrientationListener listener) {
        if (listener == null || !listeners.addIfAbsent(listener) || registered || sensorManager == null) {
            return;
        }
        Sensor sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR);
        if (sensor != null) {
            registered = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }
    }

    public synchronized void removeListener(OrientationListener listener) {
        listeners.remove(listener);
        if (listeners.isEmpty() && registered) {
            sensorManager.unregisterListener(this);
            registered = false;
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        SensorManager.getRotationMatrixFromVector(rotation, event.values);
        SensorManager.getOrientation(rotation, angles);
        float azimuth = (float) ((Math.toDegrees(angles[0]) + 360) % 360);
        float pitch = (float) Math.toDegrees(angles[1]);
        float roll = (float) Math.toDegrees(angles[2]);
        for (OrientationListener l : listeners) {
            l.onOrientationChanged(azimuth, pitch, roll);
            l.onRotateChanged(azimuth, pitch, roll);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
