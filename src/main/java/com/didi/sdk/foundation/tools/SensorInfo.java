package com.didi.sdk.foundation.tools;

/** The phone's latest motion reading: acceleration (m/s²) and orientation angles (degrees). */
public interface SensorInfo {
    float getAccelerometerX();

    float getAccelerometerY();

    float getAccelerometerZ();

    float getYaw();

    float getRoll();

    float getPitch();
}
