package com.didi.sdk.business.core.home.util

import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.foundation.tools.calendar.CalendarItem
import com.didi.sdk.tools.utils.TextUtil

fun CalendarNoticeInfo?.toCalendarItem(): CalendarItem? {
    this ?: return null
    if (TextUtil.isEmpty(title)) {
        return null
    }
    val beginTime = beginTime ?: return null
    val timeLength = timeLength ?: return null
    val registLimit = registLimit ?: return null
    return CalendarItem(
        badg.orEmpty(),
        title.orEmpty(),
        beginTime * 1000,
        (beginTime + timeLength) * 1000,
        ((beginTime - registLimit) / 60).toInt(),
    )
}
