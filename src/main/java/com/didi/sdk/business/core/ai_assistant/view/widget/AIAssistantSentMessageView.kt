package com.didi.sdk.business.core.ai_assistant.view.widget

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import com.didi.sdk.business.core.ai_assistant.R
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.view.AIAssistantDrawables
import com.didi.sdk.tools.utils.ClickUtil
import com.didi.sdk.tools.utils.ktx.dimenPx
import com.didi.sdk.tools.widgets.KfTextView
import kotlin.jvm.JvmOverloads

/**
 * 用户发送的文字消息气泡，带发送状态指示区。
 */
internal class AIAssistantSentMessageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {

    private val messageText: KfTextView
    private val statusContainer: FrameLayout
    private val statusIcon: ImageView

    private var retryAction: (() -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.hh_ai_assistant_view_sent_message, this, true)
        messageText = findViewById(R.id.hh_ai_assistant_sent_text)
        statusContainer = findViewById(R.id.hh_ai_assistant_sent_status_container)
        statusIcon = findViewById(R.id.hh_ai_assistant_sent_status_icon)
        messageText.background = AIAssistantDrawables.roundedBackground(
            AIAssistantDrawables.bubbleColor, dimenPx(R.dimen._8_dp)
        )
        statusContainer.setOnClickListener {
            // Only the retry state stores an action, so clicks in the error state or with the
            // status hidden do nothing here.
            val action = retryAction ?: return@setOnClickListener
            // 防止快速重复点击
            if (!ClickUtil.isFastClick()) {
                action()
            }
        }
    }

    fun render(message: AiMessage, onRetryClick: (AiMessage) -> Unit) {
        // Null or blank content hides the whole view and clears any status left from an earlier
        // message.
        val text = message.content?.takeIf { it.isNotBlank() }
        if (text == null) {
            hide()
            return
        }
        visibility = View.VISIBLE
        messageText.text = text
        // The bubble may use the screen width less 96dp. For example, 1080px at density 3 gives
        // 1080 - 288 = 792px.
        messageText.maxWidth = resources.displayMetrics.widthPixels -
            dimenPx(R.dimen._96_dp)

        // The order matters: a message with sendState 1 shows the retry icon even if its
        // statusCode is also 30.
        when {
            message.sendState == 1 -> {
                showStatusIcon(
                    R.drawable.hh_ai_assistant_msg_retry,
                    dimenPx(R.dimen._21_dp)
                ) { onRetryClick(message) }
            }
            message.statusCode == 30 -> {
                showStatusIcon(
                    R.drawable.hh_ai_assistant_msg_error,
                    dimenPx(R.dimen._16_dp),
                    null
                )
            }
            else -> hideStatus()
        }
    }

    fun hide() {
        visibility = View.GONE
        messageText.text = ""
        hideStatus()
    }

    private fun showStatusIcon(iconRes: Int, sizePx: Int, action: (() -> Unit)?) {
        statusContainer.visibility = View.VISIBLE
        statusIcon.setImageResource(iconRes)
        // This cast assumes the icon's parent in the layout is a FrameLayout. Any other parent
        // throws here.
        val lp = statusIcon.layoutParams as FrameLayout.LayoutParams
        lp.width = sizePx
        lp.height = sizePx
        lp.gravity = Gravity.CENTER
        statusIcon.layoutParams = lp
        retryAction = action
        // The error icon gets a null action, so the container stays unclickable.
        statusContainer.isClickable = action != null
    }

    private fun hideStatus() {
        statusContainer.visibility = View.GONE
        // Dropping the action stops a stale callback from retrying a message this view no longer
        // shows.
        retryAction = null
        statusContainer.isClickable = false
    }
}
