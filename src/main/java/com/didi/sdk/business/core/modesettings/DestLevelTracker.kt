package com.didi.sdk.business.core.modesettings

/**
 * Tracks the on-way destination level the driver picks.
 */
object DestLevelTracker {
    private const val EVENT_LEVEL_CLICK = "hh_modesettings_dest_level_ck"

    @JvmStatic
    fun track(title: String?) {
        SpiDepsApi.tracker.trackEvent(EVENT_LEVEL_CLICK, mapOf("title" to title))
    }
}
