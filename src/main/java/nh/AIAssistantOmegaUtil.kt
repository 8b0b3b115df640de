package nh

import com.didi.sdk.business.api.BusinessTrackerHub
import com.didi.sdk.business.core.ai_assistant.model.AiFeedbackButton
import com.didi.sdk.business.core.ai_assistant.model.AiMessage
import com.didi.sdk.business.core.ai_assistant.model.AiSurveyOption

object AIAssistantOmegaUtil {
    /**
     * Default failure reason for a retry when no server reason is known.
     */
    const val FAIL_REASON_LOCAL = -1

    private const val EVENT_PAGE_SHOW = "hh_ai_dialog_pg_sw"
    private const val EVENT_MIC_CLICK = "hh_ai_dialog_mic_ck"
    private const val EVENT_SPEAKER_CLICK = "hh_ai_dialog_speaker_ck"
    private const val EVENT_DELETE_CLICK = "hh_ai_dialog_delete_ck"
    private const val EVENT_SEND_CLICK = "hh_ai_dialog_send_ck"
    private const val EVENT_REPLY_FAIL_RETRY = "hh_ai_dialog_reply_fail_retry_ck"
    private const val EVENT_SURVEY_CLICK = "hh_ai_dialog_comment_popup_ck"
    private const val EVENT_SURVEY_CLOSE = "hh_ai_dialog_comment_popup_close_ck"
    private const val EVENT_FEEDBACK_CLICK = "hh_ai_dialog_feedback_ck"
    private const val EVENT_REPLY_FAIL_SHOW = "hh_ai_dialog_reply_fail_sw"
    private const val EVENT_SURVEY_SHOW = "hh_ai_dialog_comment_popup_sw"

    /**
     * A null session id becomes an empty string, so session_id is never dropped by the null filter
     * in trackEvent.
     */
    private fun sessionParams(sessionId: String?): MutableMap<String, Any?> {
        return mutableMapOf(
            "session_id" to (sessionId ?: "")
        )
    }

    /**
     * Same as sessionParams plus dialogue_id; a null message or null dialogueId reports an empty
     * string.
     */
    private fun replyFailParams(message: AiMessage?, sessionId: String?): MutableMap<String, Any?> {
        return mutableMapOf(
            "session_id" to (sessionId ?: ""),
            "dialogue_id" to (message?.dialogueId ?: "")
        )
    }

    fun reportPageShow(sessionId: String?) {
        trackEvent(EVENT_PAGE_SHOW, sessionParams(sessionId))
    }

    fun reportSendClick(sessionId: String?) {
        trackEvent(EVENT_SEND_CLICK, sessionParams(sessionId))
    }

    fun reportDeleteClick(sessionId: String?) {
        trackEvent(EVENT_DELETE_CLICK, sessionParams(sessionId))
    }

    fun reportSpeakerClick(enabled: Boolean, sessionId: String?) {
        val params = sessionParams(sessionId)
        params["status"] = if (enabled) "on" else "off"
        trackEvent(EVENT_SPEAKER_CLICK, params)
    }

    fun reportMicClick(hasPermission: Boolean, sessionId: String?) {
        val params = sessionParams(sessionId)
        params["is_per_mic"] = if (hasPermission) 1 else 0
        trackEvent(EVENT_MIC_CLICK, params)
    }

    /**
     * The failure reason is passed through unchanged, including FAIL_REASON_LOCAL.
     */
    fun reportReplyFailShow(message: AiMessage?, failReason: Int, sessionId: String?) {
        val params = replyFailParams(message, sessionId)
        params["fail_reason"] = failReason
        trackEvent(EVENT_REPLY_FAIL_SHOW, params)
    }

    fun reportReplyFailRetry(
        message: AiMessage?,
        sessionId: String?,
        failReason: Int = FAIL_REASON_LOCAL
    ) {
        val params = replyFailParams(message, sessionId)
        params["fail_reason"] = failReason
        trackEvent(EVENT_REPLY_FAIL_RETRY, params)
    }

    fun reportSurveyShow(sessionId: String?) {
        trackEvent(EVENT_SURVEY_SHOW, sessionParams(sessionId))
    }

    /**
     * A survey option and a free-text comment are sent as the same click event; only the comment
     * text differs, and a null label sends an empty comment.
     */
    fun reportSurveyOption(option: AiSurveyOption, sessionId: String?) {
        val comment = option.label ?: ""
        sendSurveyComment(comment, sessionId)
    }

    fun reportSurveyComment(comment: String?, sessionId: String?) {
        sendSurveyComment(comment ?: "", sessionId)
    }

    fun reportSurveyClose(sessionId: String?) {
        trackEvent(EVENT_SURVEY_CLOSE, sessionParams(sessionId))
    }

    fun reportFeedbackClick(
        message: AiMessage,
        button: AiFeedbackButton,
        sessionId: String?
    ) {
        // Reuses the reply-fail params to attach session_id and dialogue_id to feedback clicks.
        val params = replyFailParams(message, sessionId)
        params["feedback"] = button.value ?: ""
        trackEvent(EVENT_FEEDBACK_CLICK, params)
    }

    /**
     * Shared by option and free-text survey reporting so both produce an identical event shape.
     */
    private fun sendSurveyComment(comment: String, sessionId: String?) {
        val params = sessionParams(sessionId)
        params["comment"] = comment
        trackEvent(EVENT_SURVEY_CLICK, params)
    }

    // Drops entries with blank keys or null values before reporting.
    private fun trackEvent(eventId: String, params: Map<String, Any?> = emptyMap()) {
        // Null values are removed here, so callers must map nulls to empty strings to keep a key
        // present.
        val sanitized = params.filterKeys { it.isNotBlank() }
            .filterValues { it != null }
        BusinessTrackerHub.getInstance().trackEvent(eventId, sanitized)
    }
}
