package com.didi.sdk.tools.utils.ktx

import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.util.TypedValue
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ScreenUtils

/**
 * 数字转换为View单位像素值（Px）
 */
val Number.pxFloat
    get() = TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(),
        Resources.getSystem().displayMetrics
    )
/**
 * Truncates toward zero; 1.5 dp at density 1.5 gives 2.25f, so 2.
 */
val Number.px get() = pxFloat.toInt()

val Int.dimensionPixelSize get() = appResource.getDimensionPixelSize(this)

val screenWidth get() = ScreenUtils.screenWidth()

val screenHeight get() = ScreenUtils.screenHeight()

val statusBarHeight get() = ScreenUtils.statusBarHeight()

/**
 * Ids of zero or below give "" without touching resources, so an unset id of 0 is tolerated.
 */
fun Int.stringFormat(vararg params: Any?) =
    if (this <= 0) "" else appResource.getString(this, *params)

val Int.string get() = if (this <= 0) "" else appContext.getString(this)

/**
 * Ids of zero or below give 0, which is fully transparent, instead of a lookup.
 */
val Int.color get() = if (this <= 0) 0 else ContextCompat.getColor(appContext, this)

@ColorInt
fun String?.toColorOrDefault(@ColorInt default: Int = 0) =
    if (this == null) default else runCatching { Color.parseColor(this) }.getOrDefault(default)

// Falls back to the given color resource when the string is null or not a valid color
@ColorInt
fun String?.toColorOrRes(@ColorRes default: Int = android.R.color.transparent): Int {
    // Resolved eagerly, so a bad default id fails even when the string parses.
    val defaultColor = default.color
    return this?.let { runCatching {
        Color.parseColor(it)
    }.getOrDefault(defaultColor)}?:defaultColor
}

/**
 * Unparseable or null strings give 0, which is transparent.
 */
val String?.color get() = toColorOrDefault()

val Int.drawable: Drawable? get() = ContextCompat.getDrawable(appContext, this)
