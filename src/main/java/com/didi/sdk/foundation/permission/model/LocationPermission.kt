package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.foundation.permission.HHPermissionConstants
import com.didi.sdk.foundation.permission.KFPermissionConstants

/** The location permission type of the permission service. */
class LocationPermission private constructor() : TypedPermission(PermissionService.TYPE_LOCATION), PermissionService.LocationPermissionApi {

    override fun tipsTexts(kf: Boolean) =
        if (kf) KFPermissionConstants.locWindowTitle() to KFPermissionConstants.locWindowContent()
        else HHPermissionConstants.getLocPermissionWindowTitle() to HHPermissionConstants.getLocPermissionWindowContent()

    override fun dialogTexts(kf: Boolean) =
        if (kf) KFPermissionConstants.locToggleDialogTitleOff() to KFPermissionConstants.locToggleDialogContentOff()
        else HHPermissionConstants.getLocToggleDialogTitleForOff() to HHPermissionConstants.getLocToggleDialogContentForOff()

    companion object {
        private val INSTANCE = LocationPermission()

        @JvmStatic
        fun getInstance(): LocationPermission = INSTANCE
    }
}
