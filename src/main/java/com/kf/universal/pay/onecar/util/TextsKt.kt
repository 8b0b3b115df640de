@file:JvmName("TextsKt")

package com.kf.universal.pay.onecar.util

import android.view.View
import android.widget.TextView

fun TextView?.setTextOrGone(
    str: CharSequence?,
    predicate: ((tv: TextView, str: CharSequence) -> Boolean)? = null,
) = this?.let {
    if (!str.isNullOrBlank()) {
        // A predicate returning true skips setting the text but still makes the view visible.
        if (!(predicate?.invoke(it, str) == true)) {
            it.text = str
        }
        it.visibility = View.VISIBLE
        true
    } else {
        it.visibility = View.GONE
        false
    }
} ?: false

fun TextView?.setTextOrInvisible(str: CharSequence?) {
    this?.let {
        if (!str.isNullOrBlank()) {
            it.text = str
            it.visibility = View.VISIBLE
        } else {
            // Keeps the layout space and the old text.
            it.visibility = View.INVISIBLE
        }
    }
}

/**
 * The old text and visibility stay when str is blank.
 */
fun TextView?.setTextIfNotEmpty(str: CharSequence?) = this?.let {
    if (!str.isNullOrBlank()) {
        it.text = str
        true
    } else {
        false
    }
} ?: false

fun TextView?.setTextOrDefault(str: CharSequence?, def: CharSequence) {
    this?.let { it.text = if (str.isNullOrBlank()) def else str }
}
