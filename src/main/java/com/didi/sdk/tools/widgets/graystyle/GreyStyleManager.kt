package com.didi.sdk.tools.widgets.graystyle

import android.app.Application

/**
 * The app's grey (monochrome) display style: the config says whether it is on, the net client
 * refreshes that switch, and the style initializer greys the pages while it is on.
 */
object GreyStyleManager {

    /** Whether the grey style is on. */
    interface Config {
        fun isGreyEnabled(): Boolean

        fun setGreyEnabled(enabled: Boolean)
    }

    /** Fetches the current grey switch and hands it to the callback. */
    interface NetClient {
        fun fetchGreyEnabled(callback: (Boolean) -> Unit)
    }

    interface NetClientFactory {
        fun create(): NetClient
    }

    @Volatile
    private var config: Config? = null

    @JvmStatic
    fun init(app: Application, netClientFactory: NetClientFactory, styleInitializer: GrayStyleInitializer, config: Config) {
        this.config = config
        styleInitializer.init(app)
        netClientFactory.create().fetchGreyEnabled { enabled -> config.setGreyEnabled(enabled) }
    }

    /** True once init ran with a config whose grey switch is on. */
    @JvmStatic
    fun isGreyStyle(): Boolean = config?.isGreyEnabled() == true
}
