package com.didi.sdk.business.core.ai_assistant.view.widget

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.didi.sdk.business.core.ai_assistant.R
import com.didi.sdk.business.core.ai_assistant.model.AiButtonState
import com.didi.sdk.business.core.ai_assistant.model.AiCard
import com.didi.sdk.business.core.ai_assistant.model.AiCardButton
import com.didi.sdk.business.core.ai_assistant.model.AiHotspotInfo
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.view.AIAssistantDrawables
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.utils.ktx.getDimenPx
import com.didi.sdk.tools.widgets.KfTextView
import shape.ShapeHelper

class AIAssistantCardMessageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val titleView: KfTextView
    private val contentView: KfTextView
    private val hotspotContainer: LinearLayout
    private val buttonsContainer: LinearLayout
    private val firstButtonView: KfTextView
    private val secondButtonView: KfTextView

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_ai_assistant_view_card_message, this, true)
        // The card background is set in code, after inflation, so it replaces any background set
        // in the layout.
        background = AIAssistantDrawables.roundedBackground(
            ContextCompat.getColor(context, R.color.color_f4f4f4),
            getDimenPx(R.dimen._12_dp)
        )
        titleView = findViewById(R.id.hh_ai_assistant_card_title)
        contentView = findViewById(R.id.hh_ai_assistant_card_content)
        hotspotContainer = findViewById(R.id.hh_ai_assistant_card_hotspot_container)
        buttonsContainer = findViewById(R.id.hh_ai_assistant_card_buttons)
        firstButtonView = findViewById(R.id.hh_ai_assistant_card_first_button)
        secondButtonView = findViewById(R.id.hh_ai_assistant_card_second_button)
    }

    fun bindCard(
        message: AiMessage,
        card: AiCard,
        onButtonClick: (AiMessage, AiCardButton) -> Unit
    ) {
        bindText(titleView, card.title)
        bindText(contentView, card.content)
        bindHotspot(card.hotspotInfo)
        // A null button list is treated as empty, which hides the button row.
        bindButtons(message, card.buttons.orEmpty(), onButtonClick)
    }

    private fun bindText(view: KfTextView, text: String?) {
        // Null and blank text both hide the view. The text is still set, so the view never shows
        // stale content.
        view.visibility = if (text.isNullOrBlank()) GONE else VISIBLE
        view.text = text.orEmpty()
    }

    private fun bindHotspot(hotspotInfo: AiHotspotInfo?) {
        // Old hotspot views are cleared on every bind so reused cards never stack hotspot views.
        hotspotContainer.removeAllViews()
        hotspotContainer.visibility = if (hotspotInfo == null) GONE else VISIBLE
        hotspotInfo ?: return

        val hotspotView = AIAssistantHotspotInfoView(context)
        hotspotView.bind(hotspotInfo)
        hotspotContainer.addView(
            hotspotView,
            LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT
            )
        )
    }

    private fun bindButtons(
        message: AiMessage,
        buttons: List<AiCardButton>,
        onButtonClick: (AiMessage, AiCardButton) -> Unit
    ) {
        // At most two buttons are shown
        val visibleButtons = buttons.take(2)
        // Hiding the row when the list is empty removes its spacing as well as its buttons.
        buttonsContainer.visibility = if (visibleButtons.isEmpty()) GONE else VISIBLE
        updateButtonWidth(visibleButtons.size)

        // getOrNull passes null for missing positions, so with one button the second view is
        // hidden and reset.
        bindButton(firstButtonView, message, visibleButtons.getOrNull(0), onButtonClick)
        bindButton(secondButtonView, message, visibleButtons.getOrNull(1), onButtonClick)
    }

    private fun bindButton(
        buttonView: KfTextView,
        message: AiMessage,
        button: AiCardButton?,
        onButtonClick: (AiMessage, AiCardButton) -> Unit
    ) {
        // A button with no resolvable state is treated like an absent one: hidden, text cleared
        // and listener removed, so a recycled view keeps nothing from its previous card.
        val state = button?.let { resolveState(it) }
        if (button == null || state == null) {
            buttonView.visibility = GONE
            buttonView.text = null
            buttonView.setOnClickListener(null)
            return
        }
        val enabled = state.isEnabled
        val isHighlight = state.style == 1
        buttonView.visibility = VISIBLE
        buttonView.text = state.text.orEmpty()
        buttonView.isEnabled = enabled
        // Disabled buttons stay visible but dimmed to 52% opacity instead of being hidden.
        buttonView.alpha = if (enabled) 1f else 0.52f
        if (isHighlight) {
            ShapeHelper.applyBackground(buttonView, R.drawable.hh_shape_bg_btn_highlight, true, 3)
            buttonView.setTextColor(Color.WHITE)
        } else {
            ShapeHelper.applyBackground(buttonView, R.drawable.hh_shape_bg_btn_normal_stroke_primary, true, 3)
            buttonView.setTextColor(Color.BLACK)
        }
        // Enabled is captured at bind time; the listener still checks it because a disabled view
        // can receive clicks that are performed programmatically. ClickGuard filters rapid repeat
        // taps.
        buttonView.setOnClickListener {
            if (enabled && !ClickUtil.isFastClick()) {
                onButtonClick(message, button)
            }
        }
    }

    /**
     * Only the first button is resized. With one button it fills the row; with zero or two it uses
     * the fixed 135dp width. Layout params are reassigned only on change, which avoids an extra
     * layout request on rebind.
     */
    private fun updateButtonWidth(buttonCount: Int) {
        val targetWidth = if (buttonCount == 1) {
            LayoutParams.MATCH_PARENT
        } else {
            getDimenPx(R.dimen._135_dp)
        }
        val layoutParams = firstButtonView.layoutParams
        if (layoutParams.width != targetWidth) {
            layoutParams.width = targetWidth
            firstButtonView.layoutParams = layoutParams
        }
    }

    // Picks the state matching the button id, falling back to the other states
    private fun resolveState(buttonMeta: AiCardButton): AiButtonState? = when (buttonMeta.id) {
        "result_ok_btn" -> buttonMeta.okState ?: buttonMeta.defaultState
        "result_fail_btn" -> buttonMeta.failState ?: buttonMeta.defaultState
        else -> buttonMeta.defaultState ?: buttonMeta.okState ?: buttonMeta.failState
    }
}
