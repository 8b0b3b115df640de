package com.didi.sdk.business.core.ai_assistant.model

/** A card button; which state shows depends on the button id and the result. */
data class AiCardButton(
    var id: String? = null,
    var url: String? = null,
    var defaultState: AiButtonState? = null,
    var okState: AiButtonState? = null,
    var failState: AiButtonState? = null
)
