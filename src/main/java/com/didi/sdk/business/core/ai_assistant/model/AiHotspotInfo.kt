package com.didi.sdk.business.core.ai_assistant.model

/** A hot area shown on a card. */
data class AiHotspotInfo(
    var title: String? = null,
    var content: String? = null,
    var iconUrl: String? = null,
    var lat: Double = 0.0,
    var lng: Double = 0.0
)
