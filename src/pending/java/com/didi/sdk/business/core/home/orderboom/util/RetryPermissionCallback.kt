package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.core.home.api.HomeApi
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo

internal class RetryPermissionCallback(
    private val info: CalendarNoticeInfo,
    private val callback: HomeApi.Listener
) : () -> Unit {

    /**
     * Retries by calling showNotice again with the same info and callback.
     */
    override fun invoke() {
        BoomNoticeManager.showNotice(info, callback)
    }
}
