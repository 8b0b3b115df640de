package com.didi.sdk.business.core.ai_assistant.model

/** A like/dislike button under a reply; value is what is reported. */
data class AiFeedbackButton(
    var key: String? = null,
    var text: String? = null,
    var value: String? = null,
    var isSelected: Int = 0
)
