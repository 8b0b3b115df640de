package com.didi.sdk.business.core.ai_assistant.model

/** How a card button looks in one state; style 1 is highlighted. */
data class AiButtonState(
    var text: String? = null,
    var style: Int = 0,
    var isEnabled: Boolean = true
)
