package com.didiglobal.watermark.utils

import android.content.Context
import android.util.TypedValue

internal fun Float.dpToPx(context: Context): Int = dpToPxValue(this, context)

private fun dpToPxValue(value: Float, context: Context): Int {
    val displayMetrics = context.resources.displayMetrics
    val px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, displayMetrics)
    // 四舍五入计算像素值
    val pxValue = (if (px >= 0f) px + 0.5f else px - 0.5f).toInt()
    // A nonzero dp never collapses to 0px: 0.1dp at density 1 gives 1, and -0.1dp gives -1.
    return if (pxValue != 0) pxValue else if (value == 0f) 0 else if (value > 0) 1 else -1
}
