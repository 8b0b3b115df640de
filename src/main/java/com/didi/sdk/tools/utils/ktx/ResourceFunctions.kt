package com.didi.sdk.tools.utils.ktx

import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import com.didi.sdk.tools.utils.ScreenUtils

// Resource lookups on the application context (initContext must have run). Ids of 0 or below
// give 0 / "" instead of throwing.

fun getColorOrZero(@ColorRes id: Int): Int = if (id <= 0) 0 else ContextCompat.getColor(appContext, id)

fun getDimenPx(@DimenRes id: Int): Int = if (id <= 0) 0 else appContext.resources.getDimensionPixelSize(id)

fun dimenPx(@DimenRes id: Int): Int = getDimenPx(id)

fun resString(@StringRes id: Int): String = if (id <= 0) "" else appContext.getString(id)

fun resStringFormat(@StringRes id: Int, vararg args: Any?): String =
    if (id <= 0) "" else appContext.getString(id, *args)

fun screenWidth(): Int = ScreenUtils.screenWidth()

/** The drawable of a resource id in this view's context; null for ids of 0 or below. */
fun android.widget.TextView.loadDrawable(@androidx.annotation.DrawableRes id: Int): android.graphics.drawable.Drawable? =
    if (id <= 0) null else ContextCompat.getDrawable(context, id)
