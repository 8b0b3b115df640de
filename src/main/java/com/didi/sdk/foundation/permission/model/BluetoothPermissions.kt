package com.didi.sdk.foundation.permission.model

import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.foundation.permission.HHPermissionConstants

/** The bluetooth (HH texts for both flavours: KF has none) permission type of the permission service. */
class BluetoothPermissions private constructor() : TypedPermission(PermissionService.TYPE_BLUETOOTH), PermissionService.BluetoothPermissionApi {

    override fun tipsTexts(kf: Boolean) =
        HHPermissionConstants.getBluetoothPermissionWindowTitle() to HHPermissionConstants.getBluetoothPermissionWindowContent()

    companion object {
        private val INSTANCE = BluetoothPermissions()

        @JvmStatic
        fun getInstance(): BluetoothPermissions = INSTANCE
    }
}
