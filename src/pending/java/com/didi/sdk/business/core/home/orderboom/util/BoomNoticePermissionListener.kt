package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.api.PermissionManager
import com.didi.sdk.business.core.home.api.HomeApi
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.business.core.home.util.CalendarNoticeConverter
import com.didi.sdk.business.core.home.util.CalendarUtil

internal class BoomNoticePermissionListener(
    private val info: CalendarNoticeInfo,
    private val callback: HomeApi.Listener
) : PermissionManager.Callback {

    override fun onGranted(result: PermissionManager.Result?) {
        BoomNoticeManager.showNotice(info, callback)
        // The notice is always shown first. A calendar event is added only when the converter
        // returns one.
        val event = CalendarNoticeConverter.toCalendarEvent(info) ?: return
        CalendarUtil.addEvent(event)
    }

    /**
     * Denial still shows the notice, only without the calendar entry.
     */
    override fun onDenied(result: PermissionManager.Result?) {
        BoomNoticeManager.showNotice(info, callback)
    }
}
