package com.didi.sdk.business.api

/** Settings of the AI assistant. */
class AssistantConfig private constructor() {

    companion object {
        private val INSTANCE = AssistantConfig()

        @JvmStatic
        fun getInstance(): AssistantConfig = INSTANCE
    }

    /** The voice the assistant's replies are spoken in; null: the speech engine's own. */
    @Volatile
    var voice: String? = null
}
