package com.didi.sdk.business.core.ai_assistant.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.didi.sdk.business.core.ai_assistant.R
import com.didi.sdk.business.core.ai_assistant.model.AiHotspotInfo
import com.didi.sdk.tools.widgets.KfTextView
import com.didi.sdk.tools.widgets.NetImageView

/** The hot area of a card: its icon, title and text; a part without content is hidden. */
internal class AIAssistantHotspotInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val iconView: NetImageView
    private val titleView: KfTextView
    private val contentView: KfTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_ai_assistant_view_hotspot_info, this, true)
        iconView = findViewById(R.id.hh_ai_assistant_hotspot_icon)
        titleView = findViewById(R.id.hh_ai_assistant_hotspot_title)
        contentView = findViewById(R.id.hh_ai_assistant_hotspot_content)
    }

    fun bind(info: AiHotspotInfo) {
        val iconUrl = info.iconUrl?.takeIf { it.isNotBlank() }
        iconView.visibility = if (iconUrl == null) View.GONE else View.VISIBLE
        iconUrl?.let { iconView.loadUrl(it) }
        titleView.visibility = if (info.title.isNullOrBlank()) View.GONE else View.VISIBLE
        titleView.text = info.title.orEmpty()
        contentView.visibility = if (info.content.isNullOrBlank()) View.GONE else View.VISIBLE
        contentView.text = info.content.orEmpty()
    }
}
