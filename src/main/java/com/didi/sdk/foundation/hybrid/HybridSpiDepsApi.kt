package com.didi.sdk.foundation.hybrid

import com.didi.sdk.business.api.AppLogger
import com.didichuxing.apollo.sdk.Apollo
import com.didichuxing.apollo.sdk.IExperiment
import com.didichuxing.apollo.sdk.IToggle

/** What the hybrid pages use of the app: its log, its remote toggles and their changes, and the hybrid switch. */
class HybridSpiDepsApi private constructor() {

    /** Told when the named toggle may have changed. */
    interface Listener {
        fun onChange()
    }

    /** One toggle: valid when it is on; its experiment holds the parameters. */
    class ConfigItem(private val toggle: IToggle) {
        val experiment: IExperiment?
            get() = toggle.experiment

        fun isValid(): Boolean = toggle.allow()
    }

    companion object {
        private const val TAG = "Hybrid"
        const val TOGGLE_HYBRID_DISABLED = "hh_hybrid_disabled"

        @JvmStatic
        fun logInfo(msg: String) = AppLogger.getInstance().info(TAG, msg)

        /** When the hybrid switch is on, the page whitelist is not applied. */
        @JvmStatic
        fun isHybridDisabled(): Boolean = Apollo.getToggle(TOGGLE_HYBRID_DISABLED).allow()

        @JvmStatic
        fun getConfig(name: String): ConfigItem = ConfigItem(Apollo.getToggle(name))

        /** The listener hears each reload of the toggles that changed them. */
        @JvmStatic
        fun registerListener(name: String, listener: Listener) {
            Apollo.addToggleStateChangeListener { listener.onChange() }
        }
    }
}
