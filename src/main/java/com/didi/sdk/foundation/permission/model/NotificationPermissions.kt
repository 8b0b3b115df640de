package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.foundation.permission.HHPermissionConstants

/** The notification (HH texts for both flavours: KF has none) permission type of the permission service. */
class NotificationPermissions private constructor() : TypedPermission(PermissionService.TYPE_NOTIFICATION), PermissionService.NotificationPermissionApi {

    override fun tipsTexts(kf: Boolean) =
        HHPermissionConstants.getNotificationPermissionWindowTitle() to HHPermissionConstants.getNotificationPermissionWindowContent()

    companion object {
        private val INSTANCE = NotificationPermissions()

        @JvmStatic
        fun getInstance(): NotificationPermissions = INSTANCE
    }
}
