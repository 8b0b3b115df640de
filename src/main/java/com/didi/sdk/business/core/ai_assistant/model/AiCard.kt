package com.didi.sdk.business.core.ai_assistant.model

/** A card in an assistant reply: text, an optional hotspot and up to two buttons. */
data class AiCard(
    var title: String? = null,
    var content: String? = null,
    var hotspotInfo: AiHotspotInfo? = null,
    var buttons: List<AiCardButton>? = null
)
