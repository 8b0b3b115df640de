package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.LocationManager;

/**
 * Location switch and motion state for the location SDK: the location switch comes from the
 * system LocationManager; motion from the accelerometer while init is in force.
 */
public class SensorMonitor implements SensorEventListener {

    private static volatile SensorMonitor instance;

    /** Acceleration beyond gravity, in m/s^2, above which the device counts as moving. */
    private static final float MOVING_THRESHOLD = 0.6f;

    private final Context context;
    private boolean registered;
    private volatile float lastDelta;

    private SensorMonitor(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static SensorMonitor getInstance(Context context) {
        if (instance == null) {
            synchronized (SensorMonitor.class) {
                if (instance == null) {
                    instance = new SensorMonitor(context);
                }
            }
        }
        return instance;
    }

    private SensorManager sensorManager() {
        return (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /** Starts listening to the accelerometer. */
    public synchronized void init() {
        if (registered) return;
        final SensorManager sm = sensorManager();
        final Sensor acc = sm == null ? null : sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        if (acc != null) {
            registered = sm.registerListener(this, acc, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    public synchronized void release() {
        if (!registered) return;
        final SensorManager sm = sensorManager();
        if (sm != null) sm.unregisterListener(this);
        registered = false;
        lastDelta = 0f;
    }

    /** GPS or network provider is switched on. */
    public boolean isLocationEnabled() {
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null) return false;
        try {
            return lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The GPS provider is switched on. */
    public boolean isSensorEnabled() {
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        try {
            return lm != null && lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (RuntimeException e) {
            return false;
        }
    }

    /** The device has a GPS provider. */
    public boolean isSensorAvailable() {
        final LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return lm != null && lm.getAllProviders().contains(LocationManager.GPS_PROVIDER);
    }

    public boolean isSensorReady() {
        return isSensorAvailable() && isLocationEnabled();
    }

    public boolean isMoving() {
        return lastDelta > MOVING_THRESHOLD;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        final float x = event.values[0], y = event.values[1], z = event.values[2];
        lastDelta = Math.abs((float) Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
