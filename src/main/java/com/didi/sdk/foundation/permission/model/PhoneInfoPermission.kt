package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionService

/** The phone info (no tips texts exist for it) permission type of the permission service. */
class PhoneInfoPermission private constructor() : TypedPermission(PermissionService.TYPE_PHONE_INFO), PermissionService.PhoneInfoPermissionApi {

    companion object {
        private val INSTANCE = PhoneInfoPermission()

        @JvmStatic
        fun getInstance(): PhoneInfoPermission = INSTANCE
    }
}
