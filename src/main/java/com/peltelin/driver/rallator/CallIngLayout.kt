package com.peltelin.driver.rallator

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.sdk.business.core.smartcall.api.model.SecurityCallEntity
import yl.CallView

/**
 * The view of a ringing smart call: the call's title over its content.
 */
class CallIngLayout(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    val entity: SecurityCallEntity
) : LinearLayout(context, attrs, defStyleAttr), CallView {

    val titleView = TextView(context)
    val contentView = TextView(context)

    init {
        orientation = VERTICAL
        titleView.text = entity.title
        contentView.text = entity.content
        addView(titleView)
        addView(contentView)
    }
}
