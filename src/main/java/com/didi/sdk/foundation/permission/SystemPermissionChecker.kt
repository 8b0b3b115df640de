package com.didi.sdk.foundation.permission

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.util.SparseArray
import androidx.annotation.Nullable
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.BusinessContext
import com.didi.sdk.business.api.ForegroundManager
import com.didi.sdk.business.api.ForegroundState
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.business.api.PermissionRequest

/**
 * 系统权限请求器
 */
class SystemPermissionChecker {

    /**
     * 权限请求的 Fragment
     *
     */
    class CheckFragment : Fragment(), ForegroundState.Listener {

        private val permissions = SparseArray<PermissionRequest.Permission>()

        private val callbacks = SparseArray<PermissionRequest.Callback>()

        private val permissionsToCheckOnStart = SparseArray<PermissionRequest.Permission>()

        private val callbacksToCheckOnStart = SparseArray<PermissionRequest.Callback>()

        private var _foregroundStateChangedFlag = false

        private fun storeRequest(
            permission: PermissionRequest.Permission,
            callback: PermissionRequest.Callback?
        ) {
            val requestCode = permission.requestCode
            // append is used with the request code as key. A second request with the same code
            // replaces the stored permission and callback, so only the latest one receives the
            // result.
            permissions.append(requestCode, permission)
            callbacks.append(requestCode, callback)
        }

        /**
         * 通过实际打开相机判断相机是否可用
         */
        private fun checkCameraAccess(
            permission: PermissionRequest.Permission,
            callback: PermissionRequest.Callback?
        ) {
            var camera: Camera? = null
            try {
                camera = Camera.open()
                // Reading and writing the parameters makes the open camera actually do work, so a
                // camera that opens but cannot be used still ends in onDenied.
                camera.parameters = camera.parameters
                callback?.onGranted(permission)
            } catch (e: Exception) {
                callback?.onDenied(permission)
            } finally {
                // The camera is released on every path, and a failure while releasing is ignored
                // so it cannot replace the result already reported.
                runCatching { camera?.release() }
            }
        }

        /**
         * 延迟检查权限，待切回前台后在 onStart 中检查
         */
        fun deferRequest(
            permission: PermissionRequest.Permission,
            callback: PermissionRequest.Callback?
        ) {
            permissionsToCheckOnStart.append(permission.requestCode, permission)
            callbacksToCheckOnStart.append(permission.requestCode, callback)
        }

        /**
         * 现在请求权限
         */
        private fun requestNow(
            permission: PermissionRequest.Permission,
            callback: PermissionRequest.Callback?,
            checkOnPageStart: Boolean = false
        ) {
            storeRequest(permission, callback)
            requestPermissions(permission.string, permission.requestCode)
        }

        /**
         * 请求权限入口
         */
        @JvmOverloads
        fun requestPermission(
            permission: PermissionRequest.Permission,
            callback: PermissionRequest.Callback?
        ) {
            // Both branches call requestNow, so a camera-only request goes through the normal
            // system dialog like any other.
            if (permission.string.size == 1 &&
                permission.string.contains(Manifest.permission.CAMERA)
            ) {
                requestNow(permission, callback)
            } else {
                requestNow(permission, callback)
            }
        }

        override fun onForegroundStateChanged(state: Int) {
            if (state == 2) {
                // Only state 2 arms the next onStart check; other states leave the flag as it was.
                _foregroundStateChangedFlag = true
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // The listener is added in onCreate and removed in onDestroy, so it stays registered
            // for the whole fragment lifetime.
            ForegroundManager.getInstance().addListener(this)
        }

        override fun onDestroy() {
            ForegroundManager.getInstance().removeListener(this)
            AppLogger.getLogger().info(TAG, "onDestroy, unregisterForegroundStateChangeListener")
            super.onDestroy()
        }

        override fun onRequestPermissionsResult(
            requestCode: Int,
            permis: Array<out String>,
            grantResults: IntArray
        ) {
            super.onRequestPermissionsResult(requestCode, permis, grantResults)
            // Only the first permission and first result decide the outcome, so a multi-permission
            // request counts as granted when its first entry is granted. An empty result array,
            // seen when the request is interrupted, skips handling and leaves the stored request
            // in place.
            val firstPermission = permis.getOrNull(0)
            val firstResult = grantResults.getOrNull(0)
            if (firstPermission != null && firstResult != null) {
                permissions[requestCode]?.let {
                    // The result is used only when the stored request still carries the same
                    // request code it was filed under; otherwise no callback runs, but the entry
                    // is still removed below.
                    if (requestCode == it.requestCode) it else null
                }?.let { permission ->
                    val callback = callbacks[requestCode]
                    if (firstResult == PackageManager.PERMISSION_GRANTED) {
                        callback?.onGranted(permission)
                        // A grant also cancels any deferred check for the same request code, so
                        // onStart will not report it a second time.
                        permissionsToCheckOnStart.remove(requestCode)
                        callbacksToCheckOnStart.remove(requestCode)
                    } else {
                        PermissionNotifier.notifyDenied(permission)
                        callback?.onDenied(permission)
                    }
                }
                permissions.remove(requestCode)
                callbacks.remove(requestCode)
            }
        }

        companion object {
            private const val TAG = "CheckFragment"
            private const val PERMISSION_FRAGMENT_TAG = "KfCheckFragment"

            fun get(activity: FragmentActivity): CheckFragment {
                val fm = activity.supportFragmentManager
                // The fragment is looked up by tag so that one instance per activity holds every
                // pending request and callback.
                var fragment = fm.findFragmentByTag(PERMISSION_FRAGMENT_TAG)
                if (fragment == null) {
                    fragment = CheckFragment()
                    fm.beginTransaction()
                        .add(fragment, PERMISSION_FRAGMENT_TAG)
                        .commitNowAllowingStateLoss()
                }
                return fragment as CheckFragment
            }
        }

        override fun onStart() {
            super.onStart()
            // Deferred checks run only after a foreground state change of 2 has been seen; an
            // onStart without one leaves the deferred requests queued.
            if (!_foregroundStateChangedFlag) {
                return
            }
            _foregroundStateChangedFlag = false
            // Every deferred request is re-checked with checkSelfPermission, and all of its
            // permissions must be granted for onGranted.
            for (i in 0 until permissionsToCheckOnStart.size()) {
                val key = permissionsToCheckOnStart.keyAt(i)
                val value = permissionsToCheckOnStart.valueAt(i)
                if (hasAllPermissions(
                        requireActivity(),
                        value.string
                    )
                ) {
                    callbacksToCheckOnStart[key]?.onGranted(value)
                } else {
                    callbacksToCheckOnStart[key]?.onDenied(value)
                }
            }
            // Both deferred arrays are cleared after one pass, so each deferred request is
            // answered at most once.
            permissionsToCheckOnStart.clear()
            callbacksToCheckOnStart.clear()
        }
    }

    companion object {

        /**
         * 判断所有权限是否已经同意
         */
        @JvmStatic
        @JvmOverloads
        fun hasAllPermissions(
            @Nullable context: Context? = null,
            permissions: Array<String>
        ): Boolean {
            // An empty array returns true.
            for (permission in permissions) {
                if (!hasPermission(context, permission)) return false
            }
            return true
        }

        /**
         * 判断单个权限是否已经拥有
         */
        @JvmStatic
        @JvmOverloads
        fun hasPermission(
            @Nullable context: Context? = null,
            permission: String
        ): Boolean {
            // With a null context, the application context from BusinessContext is used instead.
            val ctx = context ?: BusinessContext.getInstance().appContext
            return ctx.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED
        }

        /**
         * Gets whether you should show UI with rationale for requesting a permission.
         *
         * @param activity The target activity.
         * @param permission  A permission your app wants to request.
         * @return Whether you can show permission rationale UI.
         */
        fun shouldShowRationale(activity: Activity, permission: String): Boolean {
            return ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
        }

        /**
         * 延迟检查权限，待切回前台后在 onStart 中检查
         */
        fun deferRequest(
            activity: FragmentActivity,
            permission: PermissionRequest.Permission,
            callback: PermissionRequest.Callback?
        ) {
            CheckFragment.get(activity).deferRequest(permission, callback)
        }

        /**
         * 请求权限
         */
        @Throws(Exception::class)
        fun requestPermission(
            activity: FragmentActivity,
            permission: PermissionRequest.Permission,
            callback: PermissionRequest.Callback?
        ) {
            CheckFragment.get(activity).requestPermission(permission, callback)
        }
    }
}
