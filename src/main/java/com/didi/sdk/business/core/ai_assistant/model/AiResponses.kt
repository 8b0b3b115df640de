package com.didi.sdk.business.core.ai_assistant.model

import com.didi.sdk.foundation.net.BaseNetResponse

/** Suggested questions. */
class AiRecommendResponse : BaseNetResponse() {
    var data: List<String>? = null
}

/** Answer to a reply feedback. */
class AiFeedbackResponse : BaseNetResponse()

/** Earlier messages of the dialogue. */
class AiHistoryResponse : BaseNetResponse() {
    var data: List<AiMessage>? = null
}

/** The survey shown after a dialogue. */
class AiSurveyResponse : BaseNetResponse() {
    var title: String? = null
    var options: List<AiSurveyOption>? = null
}
