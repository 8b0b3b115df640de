package com.didichuxing.bigdata.dp.locsdk.common.ext

/**
 * Only ClassNotFoundException is caught; other loading failures such as a linkage error still
 * propagate to the caller.
 */
fun String.isClassExists(): Boolean {
    return try {
        Class.forName(this)
        true
    } catch (ignore: ClassNotFoundException) {
        false
    }
}
