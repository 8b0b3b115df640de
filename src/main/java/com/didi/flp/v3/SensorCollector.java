package com.didi.flp.v3;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper;
import com.peltelin.driver.util.SystemServiceUtil;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;

import xy.SensorDataFilter;

public class SensorCollector {
    /**
     * This is the same 35000 us gap as the literal used by the magnetic and rotation checks in the
     * listener.
     */
    public final long gapThresholdUs = 35000L;
    public SensorManager sensorManager;
    public Context context;
    /**
     * A copy-on-write set lets dispatch iterate on the sensor thread while listeners are added or
     * removed without locking.
     */
    public CopyOnWriteArraySet<SensorListener> listeners = new CopyOnWriteArraySet();
    /**
     * This handler is passed to registerListener, and a null value means callbacks arrive on the
     * main looper. It must be set before start, because later changes do not affect registrations
     * that already exist.
     */
    public volatile Handler handler = null;
    public long lastAccTs;
    public long lastGyroTs;
    public long lastPressureTs;
    public long lastMagneticTs;
    public long lastRotationTs;
    public long sensorFrequencyMinUs;
    public final float[] rotationMatrix;
    public final float[] orientation;
    public int sensorDelay;
    public int maxDelayUs;
    public static final int KIND_ACCELEROMETER = 0;
    public static final int KIND_GYROSCOPE = 1;
    public static final int KIND_PRESSURE = 2;
    public static final int KIND_MAGNETIC = 3;
    public static final int KIND_ROTATION_VECTOR = 5;
    public final SensorEventListener listener;

    public static SensorCollector getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public SensorCollector() {
        this.sensorDelay = 10000;
        this.maxDelayUs = 40000;
        this.handler = null;
        this.lastAccTs = 0L;
        this.lastGyroTs = 0L;
        this.lastPressureTs = 0L;
        this.lastMagneticTs = 0L;
        this.lastRotationTs = 0L;
        this.sensorFrequencyMinUs = 7500L;
        this.rotationMatrix = new float[9];
        this.orientation = new float[3];
        this.listener = new SensorEventListener() {
            @Override
            public void onSensorChanged(SensorEvent event) {
                if (event != null && event.values != null) {
                    // event time (elapsed-realtime nanos) shifted to wall-clock milliseconds
                    long tsMs = System.currentTimeMillis() + (event.timestamp - SystemClock.elapsedRealtimeNanos()) / 1000000L;
                    float[] value = (float[])event.values.clone();
                    // Type 1 is the accelerometer and type 35 its uncalibrated variant; both go
                    // through the acceleration filter in the final else branch.
                    if (event.sensor.getType() != 35 && event.sensor.getType() != 1) {
                        if (event.sensor.getType() == 4 || event.sensor.getType() == 16) {
                            // When the filter accepts the sample, the dispatched values are read
                            // from SensorDataFilter.gyro_, not from the raw copy.
                            if (SensorDataFilter.filterGyro(value, tsMs)) {
                                // The first sample after start or stop only seeds the timestamp
                                // and is never dispatched, because the next check needs a previous
                                // time to subtract from.
                                if (SensorCollector.this.lastGyroTs == 0L) {
                                    SensorCollector.this.lastGyroTs = event.timestamp / 1000L;
                                    return;
                                }

                                long gyroDiffTs = event.timestamp / 1000L - SensorCollector.this.lastGyroTs;
                                // Throttling keeps only samples more than sensorFrequencyMinUs
                                // apart. At the default 7500 us, events arriving every 5 ms are
                                // dispatched about every 10 ms. A value of zero or less passes
                                // everything.
                                if (SensorCollector.this.sensorFrequencyMinUs <= 0L || gyroDiffTs > SensorCollector.this.sensorFrequencyMinUs) {
                                    SensorCollector.this.dispatch(SensorDataFilter.gyro_[0], SensorDataFilter.gyro_[1], SensorDataFilter.gyro_[2], 1, tsMs, event.timestamp);
                                    // The timestamp is advanced only on dispatch, so dropped
                                    // samples do not push the next allowed time forward.
                                    SensorCollector.this.lastGyroTs = event.timestamp / 1000L;
                                }
                            }
                        } else if (event.sensor.getType() == 6) {
                            if (SensorCollector.this.lastPressureTs == 0L) {
                                SensorCollector.this.lastPressureTs = event.timestamp / 1000L;
                                return;
                            }

                            long pressureDiffTs = event.timestamp / 1000L - SensorCollector.this.lastPressureTs;
                            if (SensorCollector.this.sensorFrequencyMinUs <= 0L || pressureDiffTs > SensorCollector.this.sensorFrequencyMinUs) {
                                SensorCollector.this.dispatch(value[0], 0.0F, 0.0F, 2, tsMs, event.timestamp);
                                SensorCollector.this.lastPressureTs = event.timestamp / 1000L;
                            }
                        } else if (event.sensor.getType() == 2) {
                            if (SensorCollector.this.lastMagneticTs == 0L) {
                                SensorCollector.this.lastMagneticTs = event.timestamp / 1000L;
                                return;
                            }

                            // Magnetic and rotation events use the fixed 35000 us gap rather than
                            // sensorFrequencyMinUs, which caps them at about 28 per second.
                            if (event.timestamp / 1000L - SensorCollector.this.lastMagneticTs > 35000L) {
                                SensorCollector.this.dispatch(value[0], value[1], value[2], 3, tsMs, event.timestamp);
                                SensorCollector.this.lastMagneticTs = event.timestamp / 1000L;
                            }
                        } else if (event.sensor.getType() == 11) {
                            if (SensorCollector.this.lastRotationTs == 0L) {
                                SensorCollector.this.lastRotationTs = event.timestamp / 1000L;
                                return;
                            }

                            if (event.timestamp / 1000L - SensorCollector.this.lastRotationTs > 35000L) {
                                // rotationMatrix and orientation are shared scratch arrays, so
                                // this branch is only correct while events are delivered on one
                                // thread at a time.
                                SensorManager.getRotationMatrixFromVector(SensorCollector.this.rotationMatrix, event.values);
                                SensorManager.getOrientation(SensorCollector.this.rotationMatrix, SensorCollector.this.orientation);
                                // Adding 360 before the modulo maps the azimuth from [-180, 180]
                                // into [0, 360). For example, -90 becomes 270.
                                float azimuth = (float)(Math.toDegrees((double)SensorCollector.this.orientation[0]) + 360.0) % 360.0F;
                                float pitchVal = (float)Math.toDegrees((double)SensorCollector.this.orientation[1]);
                                float rollVal = (float)Math.toDegrees((double)SensorCollector.this.orientation[2]);
                                SensorCollector.this.dispatch(azimuth, pitchVal, rollVal, 5, tsMs, event.timestamp);
                                SensorCollector.this.lastRotationTs = event.timestamp / 1000L;
                            }
                        }
                    } else if (SensorDataFilter.filterAcc(value, tsMs)) {
                        if (SensorCollector.this.lastAccTs == 0L) {
                            SensorCollector.this.lastAccTs = event.timestamp / 1000L;
                            return;
                        }

                        long accDiffTs = event.timestamp / 1000L - SensorCollector.this.lastAccTs;
                        if (SensorCollector.this.sensorFrequencyMinUs <= 0L || accDiffTs > SensorCollector.this.sensorFrequencyMinUs) {
                            SensorCollector.this.dispatch(SensorDataFilter.acc_[0], SensorDataFilter.acc_[1], SensorDataFilter.acc_[2], 0, tsMs, event.timestamp);
                            SensorCollector.this.lastAccTs = event.timestamp / 1000L;
                        }
                    }
                }
            }

            @Override
            public void onAccuracyChanged(Sensor sensor, int accuracy) {
            }
        };
    }

    public void init(Context context) {
        this.context = context;
        this.sensorDelay = xy.SensorConfig.getSensorDelay();
        LogHelper.INSTANCE.log("mSensorDelay:" + this.sensorDelay);
        // Only a positive configured value replaces the 7500 us default.
        long samplingRateSensorUs = xy.SensorConfig.getSensorFrequencyMinUs();
        if (samplingRateSensorUs > 0L) {
            this.sensorFrequencyMinUs = samplingRateSensorUs;
            LogHelper.INSTANCE.log("mSensorFrequencyMinUs:" + this.sensorFrequencyMinUs);
        }

    }

    /**
     * The first listener starts the sensors before it is added, so events that arrive during start
     * are dispatched to no one.
     */
    public synchronized void addListener(SensorListener listener) {
        if (this.listeners.isEmpty()) {
            this.start();
            this.listeners.add(listener);
        } else {
            try {
                this.listeners.add(listener);
                new StringBuilder().append("listener size ").append(this.listeners.size());
            } catch (Throwable e) {
            }
        }

    }

    /**
     * Removing the last listener stops the sensors. Removing a listener that was never added to an
     * empty set also calls stop.
     */
    public synchronized void removeListener(SensorListener listener) {
        this.listeners.remove(listener);
        if (this.listeners.isEmpty()) {
            this.stop();
        }

    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    public final void start() {
        if (this.context != null) {
            try {
                this.sensorManager = (SensorManager)SystemServiceUtil.getSystemService(this.context,"sensor");
            } catch (Throwable e) {
                return;
            }

            if (this.sensorManager != null) {
                boolean enable = this.enableSensors();
                new StringBuilder().append("start at :").append(System.currentTimeMillis()).append(" is enable : ").append(enable);
            }
        }
    }

    /**
     * Clearing the last timestamps makes the next start seed each sensor again instead of
     * comparing against stale times. Nothing here runs if init was never called.
     */
    public final void stop() {
        if (this.context != null) {
            if (this.sensorManager != null) {
                this.unregister();
                this.sensorManager = null;
            }

            this.listeners.clear();
            this.lastAccTs = 0L;
            this.lastGyroTs = 0L;
            this.lastPressureTs = 0L;
            this.lastMagneticTs = 0L;
            this.lastRotationTs = 0L;
            new StringBuilder().append("stop at :").append(System.currentTimeMillis());
        }
    }

    /**
     * Pressure, magnetic and orientation callbacks receive only wall-clock milliseconds.
     * Accelerometer and gyroscope callbacks also receive the elapsed time converted from
     * nanoseconds to milliseconds.
     */
    public final void dispatch(float sensor0, float sensor1, float sensor2, int kind, long time, long elapsedTime) {

        for (SensorListener listener : this.listeners) {
            switch(kind) {
                case KIND_ACCELEROMETER:
                    listener.onAccelerometer(sensor0, sensor1, sensor2, time, elapsedTime / 1000000L);
                    break;
                case KIND_GYROSCOPE:
                    listener.onGyroscope(sensor0, sensor1, sensor2, time, elapsedTime / 1000000L);
                    break;
                case KIND_PRESSURE:
                    listener.onPressure(sensor0, sensor1, sensor2, time);
                    break;
                case KIND_MAGNETIC:
                    listener.onMagnetic(sensor0, sensor1, sensor2, time);
                    break;
                case KIND_ROTATION_VECTOR:
                    listener.onOrientation(sensor0, sensor1, sensor2, time);
            }
        }
    }

    /**
     * Returns false unless an accelerometer registers and at least one of magnetic or gyroscope
     * also registers. If it returns false, any listeners that were already registered stay
     * registered.
     */
    public final boolean enableSensors() {
        boolean acce = false;

        boolean mag;
        try {
            if (this.hasSensor(Sensor.TYPE_ACCELEROMETER)) {
                acce = this.sensorManager.registerListener(this.listener, this.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), this.sensorDelay, this.handler);
            }

            // The uncalibrated accelerometer is the fallback when the calibrated one is absent or
            // fails to register.
            if (!acce && this.hasSensor(Sensor.TYPE_ACCELEROMETER_UNCALIBRATED)) {
                acce = this.sensorManager.registerListener(this.listener, this.sensorManager.getDefaultSensor(35), this.sensorDelay, this.handler);
            }

            if (!acce) {
                return false;
            }

            mag = false;
            if (this.hasSensor(Sensor.TYPE_MAGNETIC_FIELD)) {
                mag = this.sensorManager.registerListener(this.listener, this.sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD), this.maxDelayUs, this.handler);
            }

            // Rotation-vector registration does not affect the return value.
            if (this.hasSensor(Sensor.TYPE_ROTATION_VECTOR)) {
                this.sensorManager.registerListener(this.listener, this.sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR), this.maxDelayUs, this.handler);
            }

            boolean gyro;
            if (!xy.SensorConfig.isGyroscopeDisabled()) {
                if (this.hasSensor(Sensor.TYPE_GYROSCOPE)) {
                    gyro = this.sensorManager.registerListener(this.listener, this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE), this.sensorDelay, this.handler);
                } else if (this.hasSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED)) {
                    gyro = this.sensorManager.registerListener(this.listener, this.sensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE_UNCALIBRATED), this.sensorDelay, this.handler);
                } else {
                    gyro = false;
                }
            } else {
                gyro = false;
            }

            if (mag || gyro) {
                // Pressure is registered with a one-second sampling period, and only when the
                // method is about to report success.
                if (this.hasSensor(Sensor.TYPE_PRESSURE)) {
                    this.sensorManager.registerListener(this.listener, this.sensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE), 1000000, this.handler);
                }

                return true;
            }

        } catch (Throwable e) {
            new StringBuilder().append("enableVDRSensor Exception ").append(e.toString());
            return false;
        }

        return false;
    }

    /**
     * sensorManager must be non-null here, so this may only be called after start has assigned it.
     */
    public final boolean hasSensor(int sensorType) {
        List<Sensor> sensors = this.sensorManager.getSensorList(sensorType);
        return sensors != null && !sensors.isEmpty();
    }

    public final void unregister() {
        this.sensorManager.unregisterListener(this.listener);
    }

    public static class SingletonHolder {
        public static final SensorCollector INSTANCE = new SensorCollector();
    }

    public interface SensorListener {
        void onAccelerometer(float x, float y, float z, long time, long elapsedTime);

        void onGyroscope(float x, float y, float z, long time, long elapsedTime);

        void onPressure(float value0, float value1, float value2, long time);

        void onMagnetic(float x, float y, float z, long time);

        void onOrientation(float azimuth, float pitch, float roll, long time);
    }

}
