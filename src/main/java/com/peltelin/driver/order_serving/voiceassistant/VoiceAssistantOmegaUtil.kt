package com.peltelin.driver.order_serving.voiceassistant

import com.didi.sdk.business.api.BusinessTrackerHub
import kotlin.jvm.JvmStatic

class VoiceAssistantOmegaUtil {
    companion object {
        @JvmStatic
        fun report(orderId: String?) {
            val map = LinkedHashMap<String, Any>()
            // A null order id leaves the key out, but the event is still tracked.
            orderId?.let { map.put("order_id", it) }
            BusinessTrackerHub.getTracker().track("hh_voice_assistant_card_sw", map)
        }
    }
}
