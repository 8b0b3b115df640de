package com.didi.sdk.foundation.permission

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityStack
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.PermissionContract.Permission
import com.didi.sdk.business.api.PermissionContract.PermissionCallback
import com.didi.sdk.business.api.PermissionRequest
import com.didi.sdk.business.api.PermissionService
import com.didi.sdk.business.api.PermissionService.PermissionInfo
import com.didi.sdk.foundation.permission.model.AbsPermission
import com.didi.sdk.foundation.permission.model.BluetoothPermissions
import com.didi.sdk.foundation.permission.model.CalendarPermission
import com.didi.sdk.foundation.permission.model.CameraPermission
import com.didi.sdk.foundation.permission.model.LocationPermission
import com.didi.sdk.foundation.permission.model.NotificationPermissions
import com.didi.sdk.foundation.permission.model.PhoneInfoPermission
import com.didi.sdk.foundation.permission.model.SdCardPermission

/**
 * The permission service's work: requests and checks by type, settings actions, the description
 * dialog, and the count of denials that makes later requests skip the system prompt.
 */
object PermissionNotifier {

    private const val TAG = "PermissionNotifier"
    private const val PREFS = "permission_notifier"

    /** After this many denials a (non-silent) permission is no longer asked for. */
    const val MAX_DENIALS = 2

    @JvmStatic
    fun permissionOf(type: Int): AbsPermission? = when (type) {
        PermissionService.TYPE_CAMERA -> CameraPermission.getInstance()
        PermissionService.TYPE_BLUETOOTH -> BluetoothPermissions.getInstance()
        PermissionService.TYPE_LOCATION -> LocationPermission.getInstance()
        PermissionService.TYPE_CALENDAR -> CalendarPermission.getInstance()
        PermissionService.TYPE_PHONE_INFO -> PhoneInfoPermission.getInstance()
        PermissionService.TYPE_SDCARD -> SdCardPermission.getInstance()
        PermissionService.TYPE_NOTIFICATION -> NotificationPermissions.getInstance()
        else -> null
    }

    /** Starts the settings page named by the action for this app's package. */
    @JvmStatic
    fun handlePermissionAction(context: Context, action: String) {
        val intent = Intent(action, Uri.fromParts("package", context.packageName, null))
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        try {
            context.startActivity(intent)
        } catch (e: Exception) {
            AppLogger.getLogger().warn(TAG, "cannot start $action", e)
        }
    }

    /**
     * Requests the permission from the activity on top; the observer hears the answer. With no
     * activity or an unknown type the answer is a denial. A denial with showDetailedWarning also
     * shows the permission's description.
     */
    @JvmStatic
    fun requestPermission(pi: PermissionInfo, showDetailedWarning: Boolean, observer: PermissionService.RequestObserver?) {
        val activity = ActivityStack.getInstance().topActivity
        val permission = permissionOf(pi.type)
        if (activity == null || permission == null) {
            AppLogger.getLogger().info(TAG, "request of type ${pi.type} denied: no activity or unknown type")
            pi.status = PermissionInfo.STATUS_DENIED
            observer?.onRequestResult(pi)
            return
        }
        permission.requestPermission(activity, pi.permission, object : PermissionCallback {
            override fun onGranted(permission: Permission) {
                pi.status = PermissionInfo.STATUS_GRANTED
                observer?.onRequestResult(pi)
            }

            override fun onDenied(permission: Permission) {
                pi.status = PermissionInfo.STATUS_DENIED
                if (showDetailedWarning) {
                    showDesc(activity, permission.getDesc())
                }
                observer?.onRequestResult(pi)
            }
        })
    }

    @JvmStatic
    fun checkPermission(pi: PermissionInfo, showDetailedWarning: Boolean): Boolean {
        val permission = permissionOf(pi.type) ?: return false
        val granted = permission.checkPermission(null, pi.permission, showDetailedWarning)
        pi.status = if (granted) PermissionInfo.STATUS_GRANTED else PermissionInfo.STATUS_DENIED
        return granted
    }

    @JvmStatic
    fun getPermissionStatus(pi: PermissionInfo, netPermissionObserver: PermissionService.PermissionListener?): Int {
        checkPermission(pi, false)
        if (netPermissionObserver != null) {
            PermissionService.getInstance()?.addListener(pi.type, netPermissionObserver)
        }
        return pi.status
    }

    /** Shows the description of a permission in a one-button dialog; an empty one shows nothing. */
    @JvmStatic
    fun showDesc(activity: FragmentActivity, desc: String?) {
        if (desc.isNullOrEmpty()) {
            return
        }
        val info = DialogInfo.Builder().setContent(desc)
            .addButton(DialogInfo.DialogButtonInfo.Builder().setText(activity.getString(android.R.string.ok))
                .setType(1).setAutoDismiss(true).build())
            .build()
        DialogManager.getInstance().show(activity, info, null)
    }

    @JvmStatic
    fun recordDenied(permission: Permission) {
        val key = keyOf(permission)
        val prefs = prefs()
        prefs.edit().putInt(key, prefs.getInt(key, 0) + 1).apply()
    }

    @JvmStatic
    fun deniedCount(permission: Permission): Int = prefs().getInt(keyOf(permission), 0)

    @JvmStatic
    fun shouldSkipRequest(permission: Permission): Boolean = deniedCount(permission) >= MAX_DENIALS

    /** The system denied a request (from the request fragment). */
    @JvmStatic
    fun notifyDenied(permission: PermissionRequest.Permission) {
        AppLogger.getLogger().info(TAG, "denied by the system: ${permission.string.joinToString()} (${permission.requestCode})")
    }

    private fun keyOf(permission: Permission): String = permission.getManifestPermissions().sorted().joinToString(",")

    private fun prefs() = BusinessContext.getInstance().appContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE)
}
