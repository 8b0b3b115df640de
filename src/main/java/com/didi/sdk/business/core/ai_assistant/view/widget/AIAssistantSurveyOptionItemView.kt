package com.didi.sdk.business.core.ai_assistant.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.didi.sdk.business.core.ai_assistant.R
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView
import kotlin.jvm.JvmOverloads

/**
 * 调查问卷的单个选项项（图标 + 标题）。
 */
internal class AIAssistantSurveyOptionItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val iconView: NetImageView
    private val titleView: KfTextView

    init {
        LayoutInflater.from(context).inflate(
            R.layout.hh_ai_assistant_view_survey_option_item,
            this,
            true
        )
        iconView = findViewById(R.id.hh_ai_assistant_survey_option_icon)
        titleView = findViewById(R.id.hh_ai_assistant_survey_option_title)
    }

    fun bind(option: AiSurveyOption) {
        // A blank URL counts as no icon.
        val iconUrl = option.iconUrl?.takeIf { it.isNotBlank() }
        if (iconUrl != null) {
            iconView.visibility = View.VISIBLE
            val loaded = iconView.loadUrl(iconUrl)
            if (loaded == null) {
                // INVISIBLE rather than GONE keeps the icon's space, so the title's position does
                // not depend on whether an icon loaded.
                iconView.visibility = View.INVISIBLE
            }
        } else {
            iconView.visibility = View.INVISIBLE
        }

        val title = option.title?.takeIf { it.isNotBlank() }
        if (title != null) {
            titleView.visibility = View.VISIBLE
            titleView.text = title
        } else {
            // The earlier text is not cleared, only hidden. INVISIBLE keeps the item's layout
            // size.
            titleView.visibility = View.INVISIBLE
        }
    }
}
