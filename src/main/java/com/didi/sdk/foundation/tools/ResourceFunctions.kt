package com.didi.sdk.foundation.tools

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.didi.sdk.tools.utils.TextUtil
import com.didi.sdk.tools.utils.ktx.appContext

// Top-level resource helpers on the application context (initContext must have run). Ids of 0
// or below give 0 / "" instead of throwing.

fun getString(@StringRes id: Int): String = if (id <= 0) "" else appContext.getString(id)

fun getStringRes(@StringRes id: Int): String = getString(id)

@JvmName("getStringResOf")
fun Int.getStringRes(): String = getString(this)

fun stringRes(@StringRes id: Int): String = getString(id)

fun getDimenPixelSize(@DimenRes id: Int): Int =
    if (id <= 0) 0 else appContext.resources.getDimensionPixelSize(id)

fun getDimenPx(@DimenRes id: Int): Int = getDimenPixelSize(id)

fun dimenPx(@DimenRes id: Int): Int = getDimenPixelSize(id)

fun dimenToPx(@DimenRes id: Int): Int = getDimenPixelSize(id)

/** Inflates the layout with the application context, not attached to any parent. */
fun @receiver:LayoutRes Int.inflateView(): View = LayoutInflater.from(appContext).inflate(this, null, false)

/** Shows str, or clears the text when it is null or empty. */
fun TextView.setTextOrEmptyStyle(str: CharSequence?) {
    text = if (str == null || TextUtil.isEmpty(str)) "" else str
}
