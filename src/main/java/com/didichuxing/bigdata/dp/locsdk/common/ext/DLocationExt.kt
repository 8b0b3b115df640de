package com.didichuxing.bigdata.dp.locsdk.common.ext

import com.didichuxing.bigdata.dp.locsdk.common.DLocation

fun DLocation.locCorrect(): Boolean {
    val lng = longitude
    val lat = latitude
    // Exactly 0,0 is treated as an unset fix, not a real position.
    if (lng == 0.0 && lat == 0.0) {
        return false
    }
    // Bounds are inclusive, so ±180 longitude and ±90 latitude pass.
    if (lng > 180.0 || lat > 90.0 || lng < -180.0 || lat < -90.0) {
        return false
    }

    return true
}

/**
 * True if any of the five fields is NaN; infinities are not flagged.
 */
fun DLocation.isNaNError(): Boolean {
    return (this.latitude.isNaN() || this.longitude.isNaN()
            || this.accuracy.isNaN() || this.bearing.isNaN()
            || this.speed.isNaN())
}
