package com.didi.flp.v3

import android.location.Location
import android.os.Build
import com.didichuxing.bigdata.dp.locsdk.common.log.LogHelper

/**
 * On API 25 and below a failed copy is logged and yields null; on newer levels the exception
 * propagates to the caller.
 */
fun cloneLocation(location: Location?): Location? = if (Build.VERSION.SDK_INT <= 25) {
    try {
        Location(location!!)
    } catch (e: Exception) {
        LogHelper.log("cloneLocation fail:${e.message}")
        null
    }
} else {
    Location(location!!)
}
