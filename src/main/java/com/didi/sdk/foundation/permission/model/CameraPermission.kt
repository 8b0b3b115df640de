package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.foundation.permission.HHPermissionConstants
import com.didi.sdk.foundation.permission.KFPermissionConstants

/** The camera permission type of the permission service. */
class CameraPermission private constructor() : TypedPermission(PermissionService.TYPE_CAMERA), PermissionService.CameraPermissionApi {

    override fun tipsTexts(kf: Boolean) =
        if (kf) KFPermissionConstants.cameraWindowTitle() to KFPermissionConstants.cameraWindowContent()
        else HHPermissionConstants.getCameraPermissionWindowTitle() to HHPermissionConstants.getCameraPermissionWindowContent()

    override fun dialogTexts(kf: Boolean) =
        if (kf) KFPermissionConstants.cameraDialogTitle() to KFPermissionConstants.cameraDialogContent()
        else HHPermissionConstants.getCameraPermissionDialogTitle() to HHPermissionConstants.getCameraPermissionDialogContent()

    companion object {
        private val INSTANCE = CameraPermission()

        @JvmStatic
        fun getInstance(): CameraPermission = INSTANCE
    }
}
