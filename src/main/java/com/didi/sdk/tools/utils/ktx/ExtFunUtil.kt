/*
 * Top-level Android extension helpers. They resolve color, string, dimension and drawable resource
 * ids through AppContext.getContext(), convert dp to pixels, build GradientDrawable fills, strokes
 * and corners, and set TextView text with show or hide rules. They also obtain ViewModels and
 * drive Navigation from a Fragment. Bad input mostly becomes a fallback: non-positive ids give 0
 * or "", unparsable color strings give a default, and navigation runs inside runCatching so
 * failures return null. Every navigation helper checks isFragmentInactive first, so a null,
 * removing or detached fragment never reaches findNavController.
 */
package com.didi.sdk.tools.utils.ktx

import android.app.Activity
import android.content.ContextWrapper
import android.content.res.Resources
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.GradientDrawable.Orientation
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
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.annotation.Nullable
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavDirections
import androidx.navigation.fragment.findNavController

import com.didi.sdk.tools.utils.TextUtil

/**
 * 得到颜色
 * resId需大于0，否则返回默认值0
 */
fun Int.getColorOrZero():Int{
    // Only positive ids reach ContextCompat.getColor. For 0 or negative ids the let is skipped and
    // the elvis returns 0, which as an ARGB int is fully transparent.
    this.takeIf {it > 0}?.let {
        return ContextCompat.getColor(AppContext.getContext(),it)
    }?:return 0
}

/**
 * 需确保颜色的格式能被{android.graphics.Color.parseColor()}识别，否则返回默认颜色
 */
fun String?.parseColorOrDefault(@ColorInt default: Int = 0): Int =
    this?.runCatching { Color.parseColor(this) }?.getOrDefault(default) ?: default
/**
 * 需先保证颜色的格式能被{android.graphics.Color.parseColor()}识别，否则返回默认颜色
 * 能被识别，则返回，否则得到[default]对应的颜色
 */
fun String?.parseColorOrResource(
    @ColorRes default: Int = android.R.color.transparent
): Int =
    this?.runCatching { Color.parseColor(this) }?.getOrDefault(default.getColorOrZero())
        ?: default.getColorOrZero()

/**
 * Returns the context when it is an Activity. For a ContextWrapper it returns the base context
 * only if that is an Activity, unwrapping a single level. A null view or any other context gives
 * null.
 */
fun View?.getActivity(): Activity? {
    val context = this?.context
    return when {
        context is Activity -> context
        context is ContextWrapper -> context.baseContext as? Activity
        else -> null
    }
}

/**
 * 返回string
 * 当id<=0 则返回空字符串
 */
fun Int.getStringOrEmpty(): String =
    this.takeIf { it > 0 }?.let { AppContext.getContext().getString(it) } ?: ""

/**
 * 格式化后，返回string
 * 当id<=0 则返回空字符串
 */
fun Int.getFormattedString(vararg params: Any?): String =
    this.takeIf { it > 0 }?.let {
        // params are spread into the format arguments, so a resource "%1$d items" with params 3
        // yields "3 items".
        AppContext.getContext().resources.getString(it, *params)
    } ?: ""

/**
 * Density comes from Resources.getSystem(), not the app context. The result is truncated: 1.5 dp
 * at density 3.0 is 4.5, which becomes 4.
 */
fun Number.dpToPxInt(): Int = TypedValue.applyDimension(
    TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
).toInt()

/**
 * Same conversion as dpToPxInt but keeps fractional pixels, so the example above stays 4.5.
 */
fun Number.dpToPxFloat(): Float =
    TypedValue.applyDimension(
        TypedValue.COMPLEX_UNIT_DIP, toFloat(), Resources.getSystem().displayMetrics
    )

/**
 * The id is passed as given, with no positive check. getDimensionPixelSize returns whole pixels.
 */
fun Int.dimensionPixelSize(): Int =
    AppContext.getContext().resources.getDimensionPixelSize(this)

/**
 * 共享viewmodel
 * 外部不需要手动再viewmodelstore中进行remove数据，内部自管理
 */
inline fun <reified T : ViewModel> viewModelOf(owner:ViewModelStoreOwner, configLiveData: T.() -> Unit = {}) = ViewModelProvider(owner).get(
    T::class.java
).apply {
    // The lambda runs on every call, including when ViewModelProvider returns an instance already
    // held by the owner's store, so it must tolerate repeating.
    configLiveData.invoke(this)
}

/**
 * 使用viewmodel
 * 外部不需要手动再viewmodelstore中进行remove数据，内部自管理
 */
inline fun <reified T : ViewModel> ViewModelStoreOwner.viewModel(configLiveData: T.() -> Unit = {}) = ViewModelProvider(this).get(
    T::class.java
).apply {
    // Same as viewModelOf with the receiver as owner. From a Fragment, viewModel<T>() is scoped to
    // that fragment, while viewModelOf(requireActivity()) shares the instance across the activity.
    configLiveData.invoke(this)
}

/**
 * 获取drawable，并按颜色资源着色
 */
@JvmOverloads
fun Int.getTintedDrawableFromRes(@ColorRes colorResId: Int? = null): Drawable? {

    // When getDrawable yields null, the function returns null before any tinting.
    val drawable = AppContext.getContext().let { ContextCompat.getDrawable(it, this) } ?: return null
    val tintDrawable = colorResId?.let {
        // mutate() comes before tinting so the tint stays on this drawable instead of reaching
        // others loaded from the same resource with shared constant state.
        val m =  drawable.mutate()
        // colorResId is a color resource resolved through getColorOrZero, so a non-positive id
        // tints with 0.
        DrawableCompat.setTint(m, it.getColorOrZero())
        m
    } ?: drawable
    return tintDrawable
}

/**
 * 获取drawable
 */
@JvmOverloads
fun Int.getTintedDrawable(@ColorInt colorInt: Int? = null): Drawable? {
    val drawable = AppContext.getContext().let { ContextCompat.getDrawable(it, this) } ?: return null
    // The color int is applied directly. A null colorInt returns the drawable untouched and
    // unmutated.
    val tintDrawable = colorInt?.let {
        val m =  drawable.mutate()
        DrawableCompat.setTint(m, it)
        m
    } ?: drawable
    return tintDrawable
}

/**
 * 获取drawable，
 */
@JvmOverloads
fun Int.getDrawableWithAlpha(alpha: Float): Drawable? {

    val drawable = AppContext.getContext().let { ContextCompat.getDrawable(it, this) } ?: return null
    val tintDrawable = drawable.let {
        val m =  drawable.mutate()
        // alpha is clamped to 0..1, scaled to 0..255 and truncated: 0.5 gives 127 and 1.7 gives
        // 255.
        alpha.coerceAtMost(1f).coerceAtLeast(0f).let {
            m.alpha = (255*it).toInt()
        }
        m
    }
    return tintDrawable
}
/**
 * popBack返回，不会抛异常
 * return null 代表fragment不可用或抛出异常，否则为popBackStack的结果
 */
fun Fragment?.popBackStack(): Boolean? {
    // Returns null if the fragment is inactive or if findNavController or popBackStack throws.
    // Otherwise it returns NavController's result for whether anything was popped.
    return runCatching {
        this?.takeIf { !it.isFragmentInactive() }?.findNavController()?.popBackStack()
    }.getOrNull()
}

/**
 * popBack某一个具体地址返回，不会抛异常
 * return null 代表fragment不可用或抛出异常，否则为popBackStack的结果
 */
fun Fragment?.popBackStackTo(@IdRes destinationId: Int, inclusive: Boolean = false): Boolean? {
    return runCatching {
        // With inclusive true, destinationId itself is popped as well.
        this?.takeIf { !it.isFragmentInactive() }?.findNavController()?.popBackStack(destinationId, inclusive)
    }.getOrNull()
}

/**
 * 跳转，不会抛异常
 * return null 代表fragment不可用、当前目的地id相同或抛出异常
 */
fun Fragment?.navigateToDestination(@IdRes resId: Int, @Nullable args: Bundle? = null): Unit? {
    return runCatching {
        // navigate is skipped when the current destination already has resId, so a repeated call
        // does not stack it twice. The result is Unit when navigation ran, and null when skipped,
        // inactive or thrown.
        this?.takeIf { !it.isFragmentInactive() }?.findNavController()
            ?.takeIf { it.currentDestination?.id != resId }?.navigate(resId, args)
    }.getOrNull()
}

/**
 * 跳转，不会抛异常
 * return null 代表fragment不可用或抛出异常
 */
fun Fragment?.navigateToDirections(navDirections: NavDirections): Unit? {
    return runCatching {
        // Unlike navigateToDestination, there is no same-destination check, so repeated calls can
        // navigate twice.
        this?.takeIf { !it.isFragmentInactive() }?.findNavController()?.navigate(navDirections)
    }.getOrNull()
}

/**
 * 设置渐变
 */
@JvmOverloads
fun GradientDrawable.setGradientStops(@ColorInt startColor:Int, @ColorInt endColor:Int = startColor, gradientOrientation: Orientation = Orientation.LEFT_RIGHT, topLeftRadius: Float = 0f, topRightRadius: Float = 0f, bottomRightRadius: Float = 0f, bottomLeftRadius:Float = 0f):GradientDrawable{
    // cornerRadii takes x and y radii per corner, clockwise from top-left. Each corner repeats one
    // value, giving circular corners.
    val cornerRadii =  floatArrayOf(topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius)
    // Equal colors, including a defaulted endColor, produce a solid fill instead of a two-stop
    // gradient.
    if(startColor ==endColor){
        this.setColor(startColor)
    }else{
        intArrayOf(startColor,endColor).let {
            colors ->
            this.colors = colors
        }
    }
    // Orientation and radii are applied in both branches, and the same drawable is returned for
    // chaining.
    this.apply {
        orientation = gradientOrientation
        this.cornerRadii = cornerRadii
        return this
    }
}

/**
 * 设置渐变
 * 不够两个颜色时，不设置渐变色，以第一个颜色设置底色
 */
@JvmOverloads
fun GradientDrawable.setGradientColors(colorStrList: List<String>?, gradientOrientation: Orientation = Orientation.LEFT_RIGHT, topLeftRadius: Float = 0f, topRightRadius: Float = 0f, bottomRightRadius: Float = 0f, bottomLeftRadius: Float = 0f):GradientDrawable{
    val cornerRadii =  floatArrayOf(topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius)
    // Only lists of two or more strings form a gradient. Unparsable entries become 0, so
    // ["#FF0000","bad"] fades red to transparent.
    colorStrList?.takeIf {
        x ->
        x.size >= 2
    }?.map {
        it.parseColorOrDefault(0)
    }?.toIntArray()?.let {
        this.colors = it
        this.orientation = gradientOrientation
        this.cornerRadii = cornerRadii
        return this
    }
    // Reached for null, empty or one-item lists. One item sets a solid color, while null or empty
    // leaves the existing color unchanged.
    colorStrList?.getOrNull(0)?.let {
        this.setColor(it.parseColorOrDefault(0))
    }
    this.apply {
        orientation = gradientOrientation
        this.cornerRadii = cornerRadii
        return this
    }
}

/**
 * 设置描边和圆角
 * radius = 0表示直角，大于0的数值为圆角
 */
@JvmOverloads
fun GradientDrawable.setStrokeAndCorners(strokeWidth: Int, strokeColor: Int, topLeftRadius: Float = 0f, topRightRadius: Float = 0f, bottomRightRadius: Float = 0f, bottomLeftRadius:Float = 0f) :GradientDrawable{
    // Width is in pixels; callers with dp values can convert with dpToPxInt first.
    this@setStrokeAndCorners.setStroke(strokeWidth,strokeColor)
    this@setStrokeAndCorners.cornerRadii = floatArrayOf(topLeftRadius, topLeftRadius,
        topRightRadius, topRightRadius,
        bottomRightRadius, bottomRightRadius,
        bottomLeftRadius, bottomLeftRadius)
    return this@setStrokeAndCorners
}

/**
 * 文本非空时设置文本并返回该文本，否则置为空字符串
 */
@JvmOverloads
fun TextView.emptyStyleSetter(
    str: CharSequence?,
    styleSetter: ((TextView) -> Unit)? = null,
    emptyStyleSetter:((TextView) -> Unit)? = null
): Any? = if(str!=null &&  !TextUtil.isEmptyText(str.toString())){
    // Text counts as present when it is non-null and TextUtil.isEmptyText on its string form is
    // false. The style hook runs after the text is set, and str is returned.
    text = str
    styleSetter?.invoke(this)
    str
}else{
    // The branch's value is the hook's result: Unit when emptyStyleSetter is given, null when it
    // is not.
    text = ""
    emptyStyleSetter?.invoke(this)
}

/**
 * The string returned by TextUtil.colorizeHtml is parsed as legacy-mode HTML. A null result gives
 * an empty SpannableString.
 */
fun String?.toColoredSpanned(color:String): Spanned =TextUtil.colorizeHtml(this,color)?.let { Html.fromHtml(it, Html.FROM_HTML_MODE_LEGACY)
} ?: SpannableString("")

/**
 * A null receiver returns an empty SpannableString without calling TextUtil.highlightText.
 */
fun String?.toHighlightedSpannable(targetSymbol:String,@ColorInt color:Int): Spannable = this?.let { TextUtil.highlightText(it,targetSymbol,color) }?: SpannableString("")

/**
 * 文本非空时设置文本并显示，返回该文本，否则隐藏
 */
@JvmOverloads
fun TextView.styleSetter(
    str: CharSequence?,
    styleSetter:((TextView) -> Unit)? = null
): Any = if(str!=null &&  !TextUtil.isEmptyText(str.toString())){
    text = str
    styleSetter?.invoke(this)
    // Visibility is set after text and style, so a view hidden by an earlier empty call is shown
    // again.
    visibility = View.VISIBLE
    str
}else{
    // GONE also removes the view from layout, and the function returns Unit instead of the text.
    visibility = View.GONE
    Unit
}

/**
 * 控件
 */
fun <T : View> View.inflate(@LayoutRes layout: Int,parent:ViewGroup? = null,attachToParent: Boolean = false): T =
    LayoutInflater.from(this.context).inflate(layout, parent, attachToParent) as T

/**
 * 控件
 */
fun <T : View> ViewGroup.inflate(@LayoutRes layout: Int,attachToParent: Boolean = false): T =
    LayoutInflater.from(this.context).inflate(layout, this, attachToParent) as T

/**
 * 控件
 */
fun <T : View> inflate(@LayoutRes layout: Int,parent:ViewGroup? = null,attachToParent: Boolean = false): T =
    LayoutInflater.from(AppContext.getContext()).inflate(layout, parent, attachToParent) as T

/**
 * Inactive means null, currently being removed, or not added. Every navigation helper checks this
 * before touching NavController.
 */
fun Fragment?.isFragmentInactive() = this == null || this.isRemoving || !this.isAdded
