package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** A message card's text and, under it, its second text (hidden when empty). */
class HomeMsgCardContentView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val textView = TextView(context).apply {
        textSize = 14f
        ellipsize = TextUtils.TruncateAt.END
    }
    val subTextView = TextView(context).apply { textSize = 12f }

    init {
        orientation = VERTICAL
        addView(textView)
        addView(subTextView)
    }

    fun setData(text: String?, subText: String?) {
        textView.text = text
        subTextView.text = subText
        subTextView.visibility = if (subText.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The text shows at most this many lines, ending in "…". */
    fun setTextLineAutoAdjust(maxLines: Int) {
        textView.maxLines = maxLines
    }
}
