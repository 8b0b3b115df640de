package com.didi.sdk.foundation.permission

import android.app.Activity
import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.PermissionContract.Permission
import com.didi.sdk.business.api.PermissionContract.PermissionCallback
import com.didi.sdk.business.api.PermissionRequest

/** The per-type permissions' way to the system: checks, rationale and requests through SystemPermissionChecker. */
object PermissionUtils {

    @JvmStatic
    fun hasPermissions(context: Context?, vararg permissions: String): Boolean =
        SystemPermissionChecker.hasAllPermissions(context, arrayOf(*permissions))

    /** Whether the app may place phone calls (CALL_PHONE granted). */
    @JvmStatic
    fun hasCallPermission(): Boolean =
        hasPermissions(com.didi.sdk.business.api.AppRuntime.get().appContext, android.Manifest.permission.CALL_PHONE)

    @JvmStatic
    fun shouldShowRationale(activity: Activity, permission: String): Boolean =
        SystemPermissionChecker.shouldShowRationale(activity, permission)

    /** Tells the callback the present state before the description is shown. */
    @JvmStatic
    fun preHandle(activity: FragmentActivity, permission: Permission, callback: PermissionCallback?) {
        if (hasPermissions(activity, *permission.getManifestPermissions())) {
            callback?.onGranted(permission)
        } else {
            callback?.onDenied(permission)
        }
    }

    /** The request code of a set of permissions: the same set always gets the same 16-bit code. */
    @JvmStatic
    fun requestCodeOf(permission: Permission): Int =
        permission.getManifestPermissions().sorted().hashCode() and 0xffff

    @JvmStatic
    @Throws(Exception::class)
    fun requestPermission(activity: FragmentActivity, permission: Permission, callback: PermissionCallback) {
        val request = PermissionRequest.Permission(requestCodeOf(permission), *permission.getManifestPermissions())
        SystemPermissionChecker.requestPermission(activity, request, object : PermissionRequest.Callback {
            override fun onGranted(p: PermissionRequest.Permission) {
                callback.onGranted(permission)
            }

            override fun onDenied(p: PermissionRequest.Permission) {
                callback.onDenied(permission)
            }
        })
    }
}
