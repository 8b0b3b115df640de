package com.didi.sdk.business.core.orderselector.view

import com.didi.sdk.business.core.orderselector.model.InstantOrderListResponse
import pk.SelectorRequest

/** Each list request of the order selector ends in exactly one of these, after onFetchStart when it was sent. */
interface InstantOrderCallback<T> {
    fun onFetchStart(reqEnv: SelectorRequest)

    fun onCancelFetching(reqEnv: SelectorRequest)

    fun onOrderInfo(reqEnv: SelectorRequest, orderInfo: T)

    fun onEmptyResult(reqEnv: SelectorRequest)

    fun onDisabled(reqEnv: SelectorRequest, disableInfo: InstantOrderListResponse.DisableInfo)

    /** The server answers with the driver's online status (0 offline) instead of a list. */
    fun onOnlineStatus(reqEnv: SelectorRequest, status: Int)

    fun onNetError(reqEnv: SelectorRequest)
}
