package com.didi.sdk.foundation.permission.model

import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.business.api.PermissionContract.Permission
import com.didi.sdk.business.api.PermissionContract.PermissionCallback
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.PermissionService.PermissionInfo
import com.didi.sdk.foundation.permission.PermissionNotifier

/**
 * A permission of one service type: shows its tips card while the system asks, answers the
 * callback, tells the service's listeners of that type the result (and a change of status), and on
 * a denial found while pre-handling shows its dialog leading to the app's settings page.
 */
abstract class TypedPermission(val type: Int) : AbsPermission(), PermissionService.TypedPermissionApi {

    /** Tips card title and content, or null when this type has no tips. */
    protected open fun tipsTexts(kf: Boolean): Pair<String, String>? = null

    /** Dialog title and content, or null when this type has no dialog. */
    protected open fun dialogTexts(kf: Boolean): Pair<String, String>? = null

    private var lastStatus: Int? = null

    override fun preparePermission(activity: FragmentActivity, permission: Permission) {
        tipsTexts(usesKfTexts())?.let { (title, content) -> showPermissionTips(activity, title, content) }
    }

    override fun onPermissionGranted(activity: FragmentActivity, callback: PermissionCallback?, permission: Permission) {
        callback?.onGranted(permission)
        tell(permission, PermissionInfo.STATUS_GRANTED)
    }

    override fun onPermissionDenied(activity: FragmentActivity, callback: PermissionCallback?, permission: Permission) {
        if (callback == null && permission.needPreHandle()) {
            dialogTexts(usesKfTexts())?.let { (title, content) ->
                showDialog(activity, title, content,
                    negativeBtn = activity.getString(android.R.string.cancel),
                    positiveBtn = activity.getString(android.R.string.ok),
                    positiveClick = Runnable {
                        PermissionNotifier.handlePermissionAction(activity, Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    })
            }
        }
        callback?.onDenied(permission)
        tell(permission, PermissionInfo.STATUS_DENIED)
    }

    private fun tell(permission: Permission, status: Int) {
        val service = PermissionService.getInstance() ?: return
        val changed = lastStatus != null && lastStatus != status
        lastStatus = status
        service.notifyPermissionResult(type, PermissionInfo(type, permission, status))
        if (changed) {
            service.notifyPermissionChanged(type, PermissionInfo(type, permission, status))
        }
    }

    companion object {
        /** HH texts unless a UI config with status 1 is present (as PermissionTexts picks them). */
        @JvmStatic
        fun usesKfTexts(): Boolean = ConfigManager.getInstance().getConfig()?.status == 1
    }
}
