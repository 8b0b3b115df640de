package com.didi.sdk.foundation.tools;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.didi.sdk.business.api.BusinessContext;

/**
 * The motion sensors that go with each stored billing point: between startLocate and stopLocate
 * it listens to the accelerometer and the rotation vector and keeps the latest reading.
 */
public final class LocateManager implements SensorInfo, SensorEventListener {

    private static final LocateManager INSTANCE = new LocateManager();

    private final float[] acceleration = new float[3];
    private final float[] orientation = new float[3];
    private final float[] rotation = new float[9];

    private LocateManager() {
    }

    public static LocateManager getInstance() {
        return INSTANCE;
    }

    public void startLocate() {
        SensorManager sensors = sensorManager();
        if (sensors == null) {
            return;
        }
        sensors.unregisterListener(this);
        for (int type : new int[]{Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_ROTATION_VECTOR}) {
            Sensor sensor = sensors.getDefaultSensor(type);
            if (sensor != null) {
                sensors.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
            }
        }
    }

    public void stopLocate() {
        SensorManager sensors = sensorManager();
        if (sensors != null) {
            sensors.unregisterListener(this);
        }
    }

    private static SensorManager sensorManager() {
        Context context = BusinessContext.getInstance().getAppContext();
        return context != null ? (SensorManager) context.getSystemService(Context.SENSOR_SERVICE) : null;
    }

    @Override
    public synchronized void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            System.arraycopy(event.values, 0, acceleration, 0, 3);
        } else if (event.sensor.getType() == Sensor.TYPE_ROTATION_VECTOR) {
            SensorManager.getRotationMatrixFromVector(rotation, event.values);
            SensorManager.getOrientation(rotation, orientation);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public synchronized float getAccelerometerX() {
        return acceleration[0];
    }

    @Override
    public synchronized float getAccelerometerY() {
        return acceleration[1];
    }

    @Override
    public synchronized float getAccelerometerZ() {
        return acceleration[2];
    }

    @Override
    public synchronized float getYaw() {
        return (float) Math.toDegrees(orientation[0]);
    }

    @Override
    public synchronized float getPitch() {
        return (float) Math.toDegrees(orientation[1]);
    }

    @Override
    public synchronized float getRoll() {
        return (float) Math.toDegrees(orientation[2]);
    }
}
