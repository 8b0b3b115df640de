package buttonstyle

import android.graphics.Color
import android.widget.TextView
import com.didi.sdk.business.view.R
import shape.ShapeHelper

/**
 * 设置TextView 为默认按钮样式
 */
fun TextView.setNormalStyle() {
    // Background and text colour are set together so the label stays readable on the normal
    // background.
    ShapeHelper.applyBackground(this, R.drawable.hh_shape_bg_btn_normal, true, 3)
    this.setTextColor(Color.BLACK)
}

/**
 * 设置TextView 为高亮按钮样式
 */
fun TextView.setHighlightStyle() {
    // White text is paired with the highlight background.
    ShapeHelper.applyBackground(this, R.drawable.hh_shape_bg_btn_highlight, true, 3)
    this.setTextColor(Color.WHITE)
}
