package permission

import permissiontip.PermissionTipHelper

/**
 * The permission ask in progress: once its result comes, the banner shown while asking goes.
 */
object PermissionState {
    fun onPermissionResult() {
        PermissionTipHelper.dismissTip()
    }
}
