package com.didi.sdk.tools.utils.ktx

import android.graphics.drawable.Drawable
import android.widget.TextView
import androidx.annotation.DrawableRes

/**
 * @param width Dp值 | Dp value
 * @param height Dp值 | Dp value
 *  **/
fun TextView.setLeftDrawableSize(width: Float, height: Float = width) {
    // setBounds alone does not resize what is drawn, so the drawable set is passed back through
    // setCompoundDrawables below to make the TextView remeasure and redraw it.
    compoundDrawables[0]?.apply {
        setBounds(0, 0, width.px, height.px)
    }
    setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
}

/**
 * @param width Dp值 | Dp value
 * @param height Dp值 | Dp value
 *  **/
fun TextView.setRightDrawableSize(width: Float, height: Float = width) {
    // Takes the drawable from the absolute right slot and places it back in the same slot, so
    // every drawable stays on its side.
    compoundDrawables[2]?.apply {
        setBounds(0, 0, width.px, height.px)
    }
    setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], compoundDrawables[2], compoundDrawables[3])
}

/**
 * @param width Dp值 | Dp value
 * @param height Dp值 | Dp value
 *  **/
fun TextView.setStartDrawableSize(width: Float, height: Float = width) {
    // Re-setting through setCompoundDrawablesRelative keeps start and end drawables in their
    // slots; the absolute setter would move them into left and right.
    compoundDrawablesRelative[0]?.apply {
        setBounds(0, 0, width.px, height.px)
    }
    setCompoundDrawablesRelative(compoundDrawablesRelative[0], compoundDrawablesRelative[1], compoundDrawablesRelative[2], compoundDrawablesRelative[3])
}

/**
 * @param width Dp值 | Dp value
 * @param height Dp值 | Dp value
 * **/
fun TextView.setEndDrawableSize(width: Float, height: Float = width) {
    compoundDrawablesRelative[2]?.apply {
        setBounds(0, 0, width.px, height.px)
    }
    setCompoundDrawablesRelative(compoundDrawablesRelative[0], compoundDrawablesRelative[1], compoundDrawablesRelative[2], compoundDrawablesRelative[3])
}

/**
 * @param padding 单位为px，padding参数默认值为0 |unit is px，padding default value is 0
 * **/
fun TextView.setLeftDrawable(drawable: Drawable?, padding: Int = 0) {
    // setCompoundDrawables draws nothing for a drawable with empty bounds, so the intrinsic size
    // is applied first; a null drawable clears the left slot.
    drawable?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    // Clears the top, right and bottom drawables, so this cannot add a left drawable next to
    // existing ones.
    setCompoundDrawables(drawable, null, null, null)
    compoundDrawablePadding = padding
}

/**
 * @param padding 单位为px，padding参数默认值为0 |unit is px，padding default value is 0
 * **/
fun TextView.setRightDrawable(drawable: Drawable?, padding: Int = 0) {
    drawable?.apply { setBounds(0, 0, intrinsicWidth, intrinsicHeight) }
    setCompoundDrawables(null, null, drawable, null)
    compoundDrawablePadding = padding
}

/**
 * @param padding 单位为px，padding参数默认值为0 |unit is px，padding default value is 0
 * **/
fun TextView.setLeftDrawableSized(drawable: Drawable?, width: Int, height: Int, padding: Int = 0) {
    // Width and height are pixels here, unlike the size setters above, which convert dp with px.
    drawable?.setBounds(0, 0, width, height)
    setCompoundDrawables(drawable, null, null, null)
    compoundDrawablePadding = padding
}

/**
 * @param width 单位为px |unit is px
 * @param height 单位为px |unit is px
 * @param padding 单位为px，padding参数默认值为0 |unit is px，padding default value is 0
 * **/
fun TextView.setRightDrawableSized(drawable: Drawable?, width: Int, height: Int, padding: Int = 0) {
    drawable?.setBounds(0, 0, width, height)
    setCompoundDrawables(null, null, drawable, null)
    compoundDrawablePadding = padding
}

/**
 * @param padding 单位为px，padding参数默认值为0 |unit is px，padding default value is 0
 * **/
fun TextView.setLeftDrawableRes(@DrawableRes resId: Int, padding: Int = 0) {
    // Both the left drawable and the padding pass straight through, so the setLeftDrawable rules
    // apply, including clearing the other slots.
    setLeftDrawable(loadDrawable(resId), padding)
}

/**
 * @param padding 单位为px，padding参数默认值为0 |unit is px，padding default value is 0
 * **/
fun TextView.setRightDrawableRes(@DrawableRes resId: Int, padding: Int = 0) {
    setRightDrawable(loadDrawable(resId), padding)
}

/**
 * @param padding 单位为px，padding参数默认值为0 |unit is px，padding default value is 0
 * **/
fun TextView.setLeftDrawableResSized(@DrawableRes resId: Int, width: Int, height: Int, padding: Int = 0) {
    setLeftDrawableSized(loadDrawable(resId), width, height, padding)
}

/**
 * @param padding 单位为px，padding参数默认值为0 |unit is px，padding default value is 0
 * **/
fun TextView.setRightDrawableResSized(@DrawableRes resId: Int, width: Int, height: Int, padding: Int = 0) {
    setRightDrawableSized(loadDrawable(resId), width, height, padding)
}
