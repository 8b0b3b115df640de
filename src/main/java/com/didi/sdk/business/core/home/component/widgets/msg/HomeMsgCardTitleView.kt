package com.didi.sdk.business.core.home.component.widgets.msg

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/** A message card's title line: the title and, after it, its subtitle (hidden when empty). */
class HomeMsgCardTitleView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val titleView = TextView(context).apply {
        textSize = 16f
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }
    val subTitleView = TextView(context).apply {
        textSize = 13f
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.END
    }

    init {
        orientation = HORIZONTAL
        addView(titleView)
        addView(subTitleView)
    }

    fun setData(title: String?, subTitle: String?) {
        titleView.text = title
        subTitleView.text = subTitle
        subTitleView.visibility = if (subTitle.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** The title's width limit in characters. */
    fun setMaxEms(ems: Int) {
        titleView.maxEms = ems
    }

    /** The limits of the title, of the subtitle and of the line as a whole (both together). */
    fun setMaxEms(titleEms: Int, subTitleEms: Int, totalEms: Int) {
        titleView.maxEms = minOf(titleEms, totalEms)
        subTitleView.maxEms = minOf(subTitleEms, totalEms)
    }
}
