package com.didi.sdk.business.core.broadorder.view.util

import com.didichuxing.apollo.sdk.Apollo

/**
 * Remote switch for the broad-order grab result (event and display); off when unset.
 */
object BroadOrderResultApollo {

    const val TOGGLE_NAME = "hh_broad_order_strive_result"

    @JvmStatic
    fun isEnabled(): Boolean = Apollo.getToggle(TOGGLE_NAME)?.allow() == true
}
