package com.didi.sdk.tools.utils.ktx

import java.util.Locale

/**
 * Returns null both for a null receiver and for text that is not a valid Int, such as "12a" or a
 * value past Int range.
 */
fun String?.toSafeInt(): Int? {
    return try {
        this?.toInt()
    } catch (e: Throwable) {
        null
    }
}

/**
 * A null receiver formats as an empty string; a pattern that does not match params returns null.
 */
fun String?.formatSafe(vararg params: Any?): String? {
    return try {
        String.format(Locale.getDefault(), this ?: "", *params)
    } catch (e: Throwable) {
        null
    }
}
