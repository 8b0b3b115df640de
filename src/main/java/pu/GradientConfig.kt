package pu

import android.graphics.drawable.GradientDrawable

/** A gradient background: corner radius and stroke (dp), stroke colour, start and end colours and direction. */
class GradientConfig private constructor(
    val radius: Int,
    val strokeColor: Int,
    val strokeWidth: Int,
    val startColor: Int,
    val endColor: Int,
    val orientation: GradientDrawable.Orientation
) {
    class Builder {
        private var radius = 0
        private var strokeColor = 0
        private var strokeWidth = 0
        private var startColor = 0
        private var endColor = 0
        private var orientation = GradientDrawable.Orientation.TOP_BOTTOM

        fun radius(radius: Int) = apply { this.radius = radius }
        fun strokeColor(color: Int) = apply { this.strokeColor = color }
        fun strokeWidth(width: Int) = apply { this.strokeWidth = width }
        fun startColor(color: Int) = apply { this.startColor = color }
        fun endColor(color: Int) = apply { this.endColor = color }
        fun orientation(orientation: GradientDrawable.Orientation) = apply { this.orientation = orientation }
        fun build() = GradientConfig(radius, strokeColor, strokeWidth, startColor, endColor, orientation)
    }
}
