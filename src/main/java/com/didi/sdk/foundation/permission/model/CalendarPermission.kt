package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.foundation.permission.HHPermissionConstants

/** The calendar (HH texts for both flavours: KF has none) permission type of the permission service. */
class CalendarPermission private constructor() : TypedPermission(PermissionService.TYPE_CALENDAR), PermissionService.CalendarPermissionApi {

    override fun tipsTexts(kf: Boolean) =
        HHPermissionConstants.getCalendarPermissionWindowTitle() to HHPermissionConstants.getCalendarPermissionWindowContent()

    companion object {
        private val INSTANCE = CalendarPermission()

        @JvmStatic
        fun getInstance(): CalendarPermission = INSTANCE
    }
}
