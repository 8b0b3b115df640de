package com.didi.sdk.foundation.tools

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Html
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController
import com.didi.sdk.business.api.MapServiceProvider
import com.didi.sdk.tools.utils.LocationUtil
import com.didi.sdk.tools.utils.TextUtil

/**
 * Gets the [ViewModel] scoped to this owner and applies [configLiveData] to it.
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.getSelfViewModel(
    noinline configLiveData: T.() -> Unit = ExtFunUtilGetSelfViewModelClosure
): T = ViewModelProvider(this).get(T::class.java).also(configLiveData)

/**
 * Gets the [ViewModel] scoped to [owner] and applies [configLiveData] to it.
 */
inline fun <reified T : ViewModel> getViewModel(
    owner: ViewModelStoreOwner,
    noinline configLiveData: T.() -> Unit = ExtFunUtilGetViewModelClosure
): T = ViewModelProvider(owner).get(T::class.java).also(configLiveData)

@Suppress("UNCHECKED_CAST")
fun <T : View> View.inflate(
    @LayoutRes layout: Int,
    parent: ViewGroup? = null,
    attachToParent: Boolean = false
): T = LayoutInflater.from(context).inflate(layout, parent, attachToParent) as T

@Suppress("UNCHECKED_CAST")
fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int, attachToParent: Boolean = false): T =
    LayoutInflater.from(context).inflate(layout, this, attachToParent) as T

/**
 * The view is inflated with the application context from AppInfo, so it does not get any activity
 * theme.
 */
@Suppress("UNCHECKED_CAST")
fun <T : View> @receiver:LayoutRes Int.inflate(
    parent: ViewGroup? = null,
    attachToParent: Boolean = false
): T = LayoutInflater.from(AppInfo.sContext).inflate(this, parent, attachToParent) as T

/**
 * The system display metrics are used, not the app's resources, and the result is truncated. For
 * example, 1.5 dp at density 2.0 becomes 3 px, and 0.3 dp at density 2.0 becomes 0.
 */
fun Number.dpToPx(): Int =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    ).toInt()

fun Number.dpToPxFloat(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP,
        toFloat(),
        Resources.getSystem().displayMetrics
    )

fun Fragment?.isFragmentUnavailable(): Boolean = this == null || this.isRemoving || !isAdded

fun Fragment?.popBackStack() = runCatching {
    // runCatching turns any exception from findNavController or popBackStack into null, so callers
    // get null both when the fragment is unavailable and when navigation fails.
    if (!isFragmentUnavailable()) this?.findNavController()?.popBackStack() else null
}.getOrNull()

fun Fragment?.popBackStackTo(@IdRes destinationId: Int, inclusive: Boolean = false) =
    runCatching {
        if (!isFragmentUnavailable()) this?.findNavController()
            ?.popBackStack(destinationId, inclusive) else null
    }.getOrNull()

fun Fragment?.navigate(navDirections: NavDirections) = runCatching {
    if (!isFragmentUnavailable())
        this?.findNavController()?.navigate(navDirections) else null
}.getOrNull()

fun Fragment?.navigateById(@IdRes resId: Int, args: Bundle? = null): Unit? {
    return runCatching {
        // The early returns leave the lambda and the whole function with null, so a removed or
        // detached fragment never reaches the NavController.
        if (isFragmentUnavailable()) return null

        val nav = this?.findNavController() ?: return null
        // Skips the call when the destination is already current, so a repeated tap does not stack
        // a second copy of the same page.
        if (nav.currentDestination?.id == resId) return null // Already on this page
        nav.navigate(resId, args)
    }.getOrNull()
}

/**
 * Shows [str], or clears the text when it is empty.
 * Returns [str] when it was shown.
 */
@JvmOverloads
fun TextView.setTextOrEmpty(
    str: CharSequence?,
    styleSetter: ((TextView) -> Unit)? = null,
    emptyStyleSetter: ((TextView) -> Unit)? = null
): Any? = str?.takeIf { !TextUtil.isEmpty(it.toString()) }?.let {
    // The text is set before styleSetter runs, so the setter can read or restyle the new text. A
    // null, empty or blank-by-TextUtil value falls through to the run branch, which returns Unit
    // rather than the string.
    text = it
    styleSetter?.invoke(this)
    it
} ?: run {
    text = ""
    emptyStyleSetter?.invoke(this)
}

/**
 * Shows [str], or hides the view when it is empty.
 * Returns [str] when it was shown.
 */
@JvmOverloads
fun TextView.setTextOrHide(str: CharSequence?, styleSetter: ((TextView) -> Unit)? = null): Any =
    str?.takeIf { !TextUtil.isEmpty(it.toString()) }?.let {
        // The visibility is set to VISIBLE on every shown value, because an earlier empty value
        // may have left the view GONE.
        text = it
        styleSetter?.invoke(this)
        visibility = View.VISIBLE
        it
    } ?: run {
        // This returns Unit, so the Any result is either the shown text or Unit, never null.
        visibility = View.GONE
    }

fun MapServiceProvider.Poi?.isInvalidPoi(): Boolean =
    this == null || !LocationUtil.isValidLatLng(latitude, longitude)

@JvmOverloads
fun GradientDrawable.applyGradientColorList(
    colorStrList: List<String?>?,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f
) = apply {
    (colorStrList?.takeIf { it.size >= 2 }?.map { it.parseColorOrDefault(0) }?.toIntArray())?.also {
        // Two or more entries make a gradient. An entry that is null or fails to parse becomes 0,
        // a fully transparent stop, instead of being dropped.
        colors = it
    } ?: run {
        // A single entry becomes a solid color. A null or empty list leaves the drawable's current
        // color unchanged.
        colorStrList?.getOrNull(0)?.let { setColor(it.parseColorOrDefault(0)) }
    }

    orientation = gradientOrientation
    // cornerRadii takes an x and a y radius for each corner in the order top-left, top-right,
    // bottom-right, bottom-left, so each value is written twice and the corners stay circular.
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
}

fun GradientDrawable.applyGradientColorStrings(
    backgroundColorStart: String?,
    backgroundColorEnd: String?,
    backgroundColor: String?,
    @ColorRes fallbackColor: Int,
    radius: Float
): GradientDrawable {
    // A gradient is used only when both ends parse. If either end is missing or invalid, the solid
    // backgroundColor, or the fallback resource, is used instead.
    val startColor = backgroundColorStart?.let { runCatching { Color.parseColor(it) }.getOrNull() }
    val endColor = backgroundColorEnd?.let { runCatching { Color.parseColor(it) }.getOrNull() }
    // Single Color
    val color = backgroundColor.parseColorOrRes(fallbackColor)
    return if (startColor != null && endColor != null) {
        applyGradientColors(
            startColor,
            endColor,
            GradientDrawable.Orientation.LEFT_RIGHT,
            radius,
            radius,
            radius,
            radius
        )
    } else {
        applyGradientColors(
            color, color,
            GradientDrawable.Orientation.LEFT_RIGHT,
            radius,
            radius,
            radius,
            radius
        )
    }
}

@JvmOverloads
fun GradientDrawable.applyGradientColors(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int = startColor,
    gradientOrientation: GradientDrawable.Orientation = GradientDrawable.Orientation.LEFT_RIGHT,
    topLeftRadius: Float = 0f,
    topRightRadius: Float = 0f,
    bottomRightRadius: Float = 0f,
    bottomLeftRadius: Float = 0f,
) = apply {
    // Equal colors are set as a solid fill rather than a two-stop array with the same color twice.
    if (startColor == endColor) setColor(startColor) else colors = intArrayOf(startColor, endColor)
    orientation = gradientOrientation
    cornerRadii = floatArrayOf(
        topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius
    )
}

/**
 * Both a null string and an unparsable string resolve the fallback resource. The default,
 * transparent, gives 0 through getColorOrZero.
 */
fun String?.parseColorOrRes(
    @ColorRes default: Int = android.R.color.transparent
): Int = this?.let { runCatching { Color.parseColor(it) }.getOrDefault(default.getColorOrZero()) }
    ?: default.getColorOrZero()

/**
 * for parse style color with alpha by string, like #7CA2AA64
 */
fun String?.parseColorOrDefault(@ColorInt default: Int = 0): Int =
    this?.let { runCatching { Color.parseColor(it) }.getOrDefault(default) } ?: default

fun String?.toColorSpanned(color: String): Spanned =
    TextUtil.formatColorHtml(this, color)?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY) }
        ?: SpannableString("")

fun String?.highlightSymbol(targetSymbol: String, @ColorInt color: Int): Spannable =
    this?.let { TextUtil.highlightSymbol(it, targetSymbol, color) } ?: SpannableString("")

/**
 * Ids of 0 or below return 0, which is a transparent ColorInt, instead of asking Resources for an
 * invalid id.
 */
fun @receiver:ColorRes Int.getColorOrZero(): Int = takeIf { it > 0 }?.let {
    ContextCompat.getColor(AppInfo.sContext, it)
} ?: 0

@JvmOverloads
fun @receiver:DrawableRes Int.getTintedDrawable(@ColorInt colorInt: Int? = null): Drawable? =
    ContextCompat.getDrawable(AppInfo.sContext, this)?.let {
        // mutate() gives this drawable its own state, so the tint does not spread to other
        // drawables loaded from the same resource.
        if (colorInt == null) it else it.mutate()
            .also { mutateDrawable -> DrawableCompat.setTint(mutateDrawable, colorInt) }
    }

@JvmOverloads
fun @receiver:DrawableRes Int.getTintedDrawableRes(@ColorRes colorResId: Int? = null): Drawable? =
    ContextCompat.getDrawable(AppInfo.sContext, this)?.let {
        if (colorResId == null) it else it.mutate()
            .also { mutateDrawable ->
                DrawableCompat.setTint(mutateDrawable, colorResId.getColorOrZero())
            }
    }

/**
 * get drawable by [@IntRange] alpha from [#0.0-#1.0]
 */
@JvmOverloads
fun @receiver:DrawableRes Int.getDrawableWithAlpha(alpha: Float): Drawable? =
    ContextCompat.getDrawable(AppInfo.sContext, this)?.mutate()?.also {
        // The alpha is clamped to 0..1 and scaled to 0..255. For example, 0.5 becomes 127 after
        // truncation, and 1.3 becomes 255.
        it.alpha = (255 * alpha.coerceIn(0f..1f)).toInt()
    }

fun @receiver:DimenRes Int.getDimensionPixelSize(): Int =
    AppInfo.sContext.resources.getDimensionPixelSize(this)

@Suppress("PLUGIN_WARNING")
fun @receiver:StringRes Int.getStringOrEmpty(): String =
    takeIf { it > 0 }?.let { AppInfo.sContext.getString(it) } ?: ""

fun @receiver:StringRes Int.getFormattedString(vararg params: Any?): String =
    takeIf { it > 0 }?.let { AppInfo.sContext.resources.getString(it, *params) } ?: ""

/**
 * Only one ContextWrapper layer is unwrapped, so an Activity that sits deeper in the wrapper chain
 * gives null.
 */
fun View?.getActivity(): Activity? = (this?.context as? Activity)
    ?: (this?.context as? ContextWrapper)?.baseContext as? Activity

fun getDimensionPx(@DimenRes res: Int): Int = res.getDimensionPixelSize()

fun dp2px(dp: Int): Int = dp.dpToPx()

/** Top-to-bottom (or the given orientation) gradient with only the top corners rounded. */
fun GradientDrawable.applyTopGradient(
    @ColorInt startColor: Int,
    @ColorInt endColor: Int,
    gradientOrientation: GradientDrawable.Orientation,
    topLeftRadius: Float,
    topRightRadius: Float,
): GradientDrawable = applyGradientColors(startColor, endColor, gradientOrientation, topLeftRadius, topRightRadius, 0f, 0f)
