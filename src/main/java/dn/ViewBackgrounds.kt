package dn

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.annotation.DrawableRes
import pu.GradientConfig

private fun View.dp(value: Int): Int = (value * resources.displayMetrics.density + 0.5f).toInt()

/**
 * The view's background as the gradient of the config; without one, the local drawable. A remote
 * background is not loaded here, so fromRemote changes nothing.
 */
fun View.setGradientBackground(@DrawableRes drawableRes: Int, fromRemote: Boolean, gradientConfig: GradientConfig?) {
    if (gradientConfig == null) {
        setBackgroundResource(drawableRes)
        return
    }
    background = GradientDrawable(gradientConfig.orientation, intArrayOf(gradientConfig.startColor, gradientConfig.endColor)).apply {
        cornerRadius = dp(gradientConfig.radius).toFloat()
        setStroke(dp(gradientConfig.strokeWidth), gradientConfig.strokeColor)
    }
}

/** The local drawable, recoloured: its fill and a stroke of strokeWidth dp. */
fun View.setDrawableBackground(@DrawableRes drawableRes: Int, fromRemote: Boolean, strokeWidth: Int, strokeColor: Int, fillColor: Int) {
    val drawable = context.getDrawable(drawableRes)?.mutate()
    if (drawable is GradientDrawable) {
        drawable.setColor(fillColor)
        drawable.setStroke(dp(strokeWidth), strokeColor)
    }
    background = drawable
}
