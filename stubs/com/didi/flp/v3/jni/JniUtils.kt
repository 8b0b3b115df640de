// Stand-in for the native FLP/VDR engine's JNI bridge (libflp): keeps what it is given; the engine's own answers are unavailable here.
package com.didi.flp.v3.jni

import android.location.Location
import com.didichuxing.bigdata.dp.locsdk.common.DidiWifiLocation

object JniUtils {
    @Volatile
    var routeIds: LongArray = LongArray(0)
        private set
    @Volatile
    var routeUpdateTime: Long = 0
        private set
    @Volatile
    var ephFilePath: String? = null
        private set
    @Volatile
    var lastGnssMeasurements: String? = null
        private set
    @Volatile
    var lastWifiLocation: DidiWifiLocation? = null
        private set
    @Volatile
    var vdrRunning: Boolean = true
        private set
    @Volatile
    var sensorBytes: Long = 0
        private set
    @Volatile
    var lastLocation: Location? = null
        private set
    @Volatile
    var orderStage: Int = 0
        private set
    @Volatile
    var flag: Int = 0
        private set
    @Volatile
    var orderId: String = ""
        private set
    @Volatile
    var orderStartFlag: Int = 0
        private set

    @JvmStatic
    fun setSensorData(data: ByteArray) {
        sensorBytes += data.size
    }

    @JvmStatic
    fun updateLocation(location: Location) {
        lastLocation = location
    }

    @JvmStatic
    fun setOrderStage(stage: Int) {
        orderStage = stage
    }

    @JvmStatic
    fun setFlag(value: Int) {
        flag = value
    }

    /** Drops the engine's state: no fix, no route. */
    @JvmStatic
    fun reset() {
        lastLocation = null
        routeIds = LongArray(0)
    }

    @JvmStatic
    fun startOrder(startFlag: Int, id: String) {
        orderStartFlag = startFlag
        orderId = id
    }

    @JvmStatic
    fun updateRouteIds(ids: LongArray?, updateTime: Long) {
        routeIds = ids?.copyOf() ?: LongArray(0)
        routeUpdateTime = updateTime
    }

    @JvmStatic
    fun setGNSSMeasurements(measurements: String) {
        lastGnssMeasurements = measurements
    }

    @JvmStatic
    fun updateWifiLocation(location: DidiWifiLocation?) {
        lastWifiLocation = location
    }

    @JvmStatic
    fun stopVDR() {
        vdrRunning = false
    }

    @JvmStatic
    fun setEphFilePath(path: String?) {
        ephFilePath = path
    }

    /** The ephemeris file name is chosen by the native engine; without it there is none (""). */
    @JvmStatic
    fun getNavName(time: Long, index: Int): String = ""
}
