package com.didi.sdk.business.core.sfc.home.viewmodel

import com.didi.sdk.business.core.sfc.home.api.SFCHomeBiz
import kotlinx.coroutines.CoroutineScope

/**
 * Wraps the order check as a suspend block; the scope argument goes unused and the result arrives
 * later through the callback.
 */
class SFCMatchOrderListViewModelCheckStriveOrderClosure(
    private val oid: String,
    private val checkResultBlock: ((Boolean) -> Unit)
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        SFCHomeBiz.checkOrder(oid, CheckStriveOrderCallback(checkResultBlock))
    }
}
