package com.didi.sdk.business.core.ai_assistant.model

/** One answer of the satisfaction survey. */
data class AiSurveyOption(
    var title: String? = null,
    var label: String? = null,
    var iconUrl: String? = null
)
