package com.kf.universal.pay.onecar.util

import android.content.Context
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target

import java.util.Locale

/**
 * The placeholder is also used as the error image; with the default 0 neither is shown. A null
 * context or any Glide failure does nothing.
 */
fun Context?.loadImageWithPlaceholder(url: String?, placeholder: Int = 0, imageView: ImageView) {
    this?.run {
        try {
            Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(imageView)
        } catch (e: Exception) {
        }
    }
}

fun View.setSize(width: Int, height: Int) {
    // layoutParams must already be set, or this throws.
    layoutParams.also {
        it.width = width
        it.height = height
    }.apply {
        layoutParams = this
    }
}

fun Context?.getDrawableSafe(@DrawableRes drawableId: Int): Drawable? {
    return this?.run {
        kotlin.runCatching {
            ContextCompat.getDrawable(this, drawableId)
        }.getOrNull()
    }
}

/**
 * Shows the highlighted text, or runs [emptyAction] (hiding the view when there is none) if the text is blank.
 * Returns whether text was shown.
 */
internal fun TextView.highLight(str: CharSequence?, @ColorInt color: Int = Color.parseColor("#FE01A2"),
                                size: Int = 0, typeFace: Typeface? = null, bold: Boolean = false,
                                range: HighlightUtil.HighlightRange? = null, emptyAction: ((tv: TextView) -> Unit)? = null): Boolean {
    if (str.isNullOrBlank()) {
        // When emptyAction is given it replaces hiding, so the view keeps its current visibility
        // unless the action changes it.
        emptyAction?.invoke(this) ?: run { visibility = View.GONE }
    } else {
        text = HighlightUtil.highlightWithTextSize(str.toString(), size, color, typeFace, bold, range)
        visibility = View.VISIBLE
        return true
    }
    return false
}

fun Context?.loadImage(url: String?, imageView: ImageView) {
    this?.run {
        try {
            Glide.with(this).load(url).into(imageView)
        } catch (e: Exception) {
        }
    }
}

fun View.setMarginStart(startPx: Int) {
    (this?.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        marginStart = startPx
        layoutParams = this
    }
}

fun View.setHeight(height: Int) {
    layoutParams.also {
        it.height = height
    }.apply {
        layoutParams = this
    }
}

fun Context?.loadImageIntoTarget(url: String?, @DrawableRes placeholder: Int = 0, target: Target<Drawable>) {
    this?.run {
        try {
            Glide.with(this).load(url).placeholder(placeholder).error(placeholder).into(target)
        } catch (e: Exception) {
        }
    }
}

/**
 * Returns 0 (transparent) for a null context or a missing resource, so callers cannot tell failure
 * from a real transparent colour.
 */
@ColorInt
fun Context?.getColorSafe(@ColorRes colorId: Int): Int {
    return this?.run {
        kotlin.runCatching {
            ContextCompat.getColor(this, colorId)
        }.getOrDefault(0)
    }?: 0
}

/**
 * Returns an empty string for a null context or a missing resource.
 */
fun Context?.getStringSafe(@StringRes strId: Int): String {
    return this?.run {
        kotlin.runCatching {
            getString(strId)
        }.getOrDefault("")
    }?: ""
}

fun Context?.loadImageRes(@DrawableRes resId: Int = 0, imageView: ImageView) {
    this?.run {
        try {
            Glide.with(this).load(resId).into(imageView)
        } catch (e: Exception) {
        }
    }
}

// A margin left at Int.MIN_VALUE is not changed.
fun View.setMargin(startPx: Int = Int.MIN_VALUE, topPx: Int = Int.MIN_VALUE, endPx: Int = Int.MIN_VALUE, bottomPx: Int = Int.MIN_VALUE) {
    (this?.layoutParams as? ViewGroup.MarginLayoutParams)?.run {
        // The sentinel is excluded with a strict greater-than, so passing Int.MIN_VALUE itself can
        // never set a margin; zero and negative values still apply.
        startPx.takeIf { it > Int.MIN_VALUE }?.run { marginStart = this }
        topPx.takeIf { it > Int.MIN_VALUE }?.run { topMargin = this }
        endPx.takeIf { it > Int.MIN_VALUE }?.run { marginEnd = this }
        bottomPx.takeIf { it > Int.MIN_VALUE }?.run { bottomMargin = this }
        // Reassigning layoutParams makes the view request a new layout; changing the fields alone
        // does not.
        layoutParams = this
    }
}

fun View.setWidth(width: Int) {
    layoutParams.also {
        it.width = width
    }.apply {
        layoutParams = this
    }
}

fun TextView.setGradientColor(startColor: Int, endColor: Int) {
    // The gradient width is estimated as textSize times character count, e.g. 10 chars at 40px
    // gives 400px, not the measured text width; colours past the end clamp to endColor.
    paint?.shader = LinearGradient(0f, 0f,paint.textSize * text.length, paint.textSize, startColor, endColor, Shader.TileMode.CLAMP)
}

fun String?.isHttpUrl(): Boolean {
    return this?.run {
        // Any string starting with "http" counts, including "https" and "httpfoo"; case is ignored
        // and null gives false.
        this.lowercase(Locale.getDefault()).startsWith("http")
    }?: false
}

fun String?.createHighlightText(@ColorInt color: Int = 0, size: Int = 0, typeFace: Typeface? = null, bold: Boolean = false) : CharSequence? = this?.run {
    HighlightUtil.highlightWithTextSize(this, size, color, typeFace, bold, null)
}
