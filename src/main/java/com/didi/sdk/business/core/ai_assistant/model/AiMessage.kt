package com.didi.sdk.business.core.ai_assistant.model

/**
 * One message of the assistant dialogue (gson model). sendState 1 means sending; statusCode 30
 * means the reply failed.
 */
data class AiMessage(
    var dialogueId: String? = null,
    var boxId: String? = null,
    var role: Int = 0,
    var content: String? = null,
    var sendState: Int = 0,
    var statusCode: Int = 0,
    var card: AiCard? = null,
    var feedbackButtons: List<AiFeedbackButton>? = null,
    var timestamp: Long = 0L
)
