package com.didi.sdk.foundation.net.util

import com.didichuxing.apollo.sdk.Apollo

/** Apollo switch of the net layer's memory option: close responses that nobody reads (off when unset). */
object NetMemoryOptControlApollo {
    const val TOGGLE = "driver_net_memory_opt_control"

    @JvmStatic
    fun shouldCloseResponse(): Boolean = Apollo.getToggle(TOGGLE, false)?.allow() == true
}
