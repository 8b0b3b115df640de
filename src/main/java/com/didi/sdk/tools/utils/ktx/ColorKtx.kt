package com.didi.sdk.tools.utils.ktx

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat
import java.util.Locale

/**
 * Returns an empty string when the resource id cannot be resolved.
 */
fun Int.colorResToHex(context: Context) =
    try {
        ContextCompat.getColor(context, this).colorToHex()
    } catch (e: Throwable) {
        ""
    }

/**
 * Output is #AARRGGBB with alpha first; opaque red 0xFFFF0000 gives "#FFFF0000".
 */
fun Int.colorToHex() =
    try {
        String.format(
            "#%02X%02X%02X%02X",
            Color.alpha(this),
            Color.red(this),
            Color.green(this),
            Color.blue(this)
        )
            .toUpperCase(Locale.getDefault())
    } catch (e: Throwable) {
        ""
    }
