@file:JvmName("NumberKit")

package com.kf.universal.pay.onecar.util

import android.content.res.Resources

val density by lazy { Resources.getSystem().displayMetrics.density }

val scale by lazy { Resources.getSystem().displayMetrics.scaledDensity }

fun <T : Number> T.dpToPxFloat(): Float {
    // Only an Int zero short-circuits, because the comparison uses equals and 0.0 or 0L is not
    // equal to 0. Otherwise 0.5 rounds on truncation: 3 dp at density 1.5 gives 5.0, so 5.
    return if (this == 0) 0f else toFloat() * density + 0.5f
}

fun <T : Number> T.dpToPx() = dpToPxFloat().toInt()

// sp to px
inline fun <reified T : Number> T.scaleToPx(): Int {
    return (toFloat() * scale + 0.5f).toInt()
}

// Maps the integer and fraction parts with mapDigits; throws if the integer part maps to nothing
fun formatNumber(numStr: String): String {
    // "12.3a" gives "01.2". A leading "-" or "." leaves the integer part empty and throws.
    val tmp = numStr.split(".")
    val integer = mapDigits(tmp[0])
    if (integer.isBlank()) {
        throw NumberFormatException()
    }
    val fraction = if (tmp.size > 1) {
        mapDigits(tmp[1])
    } else {
        ""
    }
    // Drops the dot when the fraction maps to nothing, as in "5." giving "4".
    return if (!fraction.isBlank()) "$integer.$fraction" else integer
}

// Replaces each digit d with (d + 9) % 10, stopping at the first non-digit
fun mapDigits(str: String?): String {
    var mappedStr = ""
    str ?: return mappedStr
    if (str.isBlank()) return mappedStr
    try {
        for (i in str.indices) {
            // A non-digit throws here and ends the loop, keeping the digits mapped so far.
            val digit = str.subSequence(i, i + 1).toString().toInt()
            mappedStr += (digit + 9) % 10
        }
    } catch (e: NumberFormatException) {
    }
    return mappedStr
}
