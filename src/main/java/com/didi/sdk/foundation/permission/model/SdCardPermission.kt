package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.foundation.permission.HHPermissionConstants
import com.didi.sdk.foundation.permission.KFPermissionConstants

/** The storage (sdcard) permission type of the permission service. */
class SdCardPermission private constructor() : TypedPermission(PermissionService.TYPE_SDCARD), PermissionService.SdCardPermissionApi {

    override fun tipsTexts(kf: Boolean) =
        if (kf) KFPermissionConstants.sdcardWindowTitle() to KFPermissionConstants.sdcardWindowContent()
        else HHPermissionConstants.getSdcardPermissionWindowTitle() to HHPermissionConstants.getSdcardPermissionWindowContent()

    override fun dialogTexts(kf: Boolean) =
        if (kf) KFPermissionConstants.sdcardDialogTitle() to KFPermissionConstants.sdcardDialogContent()
        else HHPermissionConstants.getSdcardPermissionDialogTitle() to HHPermissionConstants.getSdcardPermissionDialogContent()

    companion object {
        private val INSTANCE = SdCardPermission()

        @JvmStatic
        fun getInstance(): SdCardPermission = INSTANCE
    }
}
