package com.didi.sdk.business.core.ai_assistant.tts

import android.content.Context
import com.didi.sdk.business.api.BusinessContext

/** Whether the assistant reads its replies aloud (on unless the driver turned it off); kept in preferences. */
internal object AIAssistantTtsPreference {
    private const val PREFS = "ai_assistant_tts"
    private const val KEY_ENABLED = "enabled"

    private fun prefs() = BusinessContext.getInstance().appContext?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun getEnabled(): Boolean = prefs()?.getBoolean(KEY_ENABLED, true) ?: true

    fun setEnabled(enabled: Boolean) {
        prefs()?.edit()?.putBoolean(KEY_ENABLED, enabled)?.apply()
    }
}
