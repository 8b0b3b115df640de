// Stand-in for the native FLP/VDR engine's JNI bridge (libflp): keeps what it is given; the engine's own answers are unavailable here.
package com.didi.flp.v3.jni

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
