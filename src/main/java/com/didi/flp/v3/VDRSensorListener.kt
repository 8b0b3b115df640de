package com.didi.flp.v3

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Feeds the phone's sensor samples to the dead-reckoning engine: each sample becomes one record
 * (kind, x, y, z, time in ms; little-endian) posted through LocationDataCenter.
 */
open class VDRSensorListener : SensorCollector.SensorListener {

    override fun onAccelerometer(x: Float, y: Float, z: Float, time: Long, elapsedTime: Long) =
        post(SensorCollector.KIND_ACCELEROMETER, x, y, z, time)

    override fun onGyroscope(x: Float, y: Float, z: Float, time: Long, elapsedTime: Long) =
        post(SensorCollector.KIND_GYROSCOPE, x, y, z, time)

    override fun onPressure(value0: Float, value1: Float, value2: Float, time: Long) =
        post(SensorCollector.KIND_PRESSURE, value0, value1, value2, time)

    override fun onMagnetic(x: Float, y: Float, z: Float, time: Long) =
        post(SensorCollector.KIND_MAGNETIC, x, y, z, time)

    override fun onOrientation(azimuth: Float, pitch: Float, roll: Float, time: Long) =
        post(SensorCollector.KIND_ROTATION_VECTOR, azimuth, pitch, roll, time)

    private fun post(kind: Int, x: Float, y: Float, z: Float, time: Long) {
        val record = ByteBuffer.allocate(RECORD_SIZE).order(ByteOrder.LITTLE_ENDIAN)
            .putInt(kind).putFloat(x).putFloat(y).putFloat(z).putLong(time)
        LocationDataCenter.postSensorData(record.array())
    }

    companion object {
        const val RECORD_SIZE = 24
    }
}

/** The same feed as registered straight with the sensor collector (the engine's third sensor path). */
class VDRSensorListenerV3 : VDRSensorListener()
