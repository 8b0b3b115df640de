package com.didi.sdk.foundation.permission.model

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.business.api.ActivityStack
import com.didi.sdk.business.api.ConfigManager
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.Builder
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.DialogButtonInfo
import com.didi.sdk.business.api.DialogServiceProvider.DialogInfo.TrackEvent
import com.didi.sdk.business.api.PermissionContract.Permission
import com.didi.sdk.business.api.PermissionContract.PermissionCallback
import com.didi.sdk.business.api.PermissionContract.PermissionChecker
import com.didi.sdk.business.api.PermissionContract.PermissionRequester
import com.didi.sdk.business.api.PermissionContract.PermissionResultCallback
import com.didi.sdk.foundation.permission.PermissionNotifier
import com.didi.sdk.foundation.permission.PermissionUtils
import com.didi.sdk.foundation.permission.R
import com.didi.sdk.tools.widgets.KfTextView

/**
 * Abstract permission implementation with common methods
 */
abstract class AbsPermission : PermissionChecker, PermissionRequester {

    abstract fun preparePermission(activity: FragmentActivity, permission: Permission)
    abstract fun onPermissionGranted(
        activity: FragmentActivity,
        callback: PermissionCallback?,
        permission: Permission,
    )

    abstract fun onPermissionDenied(
        activity: FragmentActivity,
        callback: PermissionCallback?,
        permission: Permission,
    )

    open fun showDialog(
        activity: FragmentActivity,
        title: String? = null,
        content: String? = null,
        negativeBtn: String? = null,
        negativeClick: Runnable? = null,
        positiveBtn: String? = null,
        positiveClick: Runnable? = null,
        pageShowEvent: TrackEvent? = null,
    ): DialogFragment? {
        val dialogInfo = Builder().apply {
            setTitle(title)
            setContent(content)
            setTrackEvent(pageShowEvent)

            negativeBtn?.let {
                addButton(DialogButtonInfo.Builder().apply {
                    setText(it)
                    setType(2)
                }.build())
            }

            positiveBtn?.let {
                addButton(DialogButtonInfo.Builder().apply {
                    setText(it)
                    setType(1)
                    // Only the positive button dismisses automatically.
                    setAutoDismiss(true)
                }.build())
            }
        }.build()

        // Any button other than 1, including the negative button of type 2, runs negativeClick.
        return DialogManager.getInstance().show(activity, dialogInfo) { button, _, _ ->
            if (button == 1) {
                positiveClick?.run()
            } else {
                negativeClick?.run()
            }
        }
    }

    /**
     * Check if the permission is granted
     */
    override fun checkPermission(
        activity: FragmentActivity?,
        permission: Permission,
        needPreHandle: Boolean,
    ): Boolean {
        // Check if permission is granted
        val permissions = permission.getManifestPermissions()
        // Grant status is read without an activity, so it does not depend on which activity is
        // passed or found.
        val isGranted: Boolean = PermissionUtils.hasPermissions(null, *permissions)

        // Handle pre-processing if needed
        if (needPreHandle) {
            // With no activity passed, the top activity of the stack is used; if that is also
            // null, no pre-handling runs and only the grant status is returned.
            ensureActivity(activity)?.let { targetActivity ->
                if (isGranted) {
                    // The callback is null here, so subclasses must accept a missing callback
                    // during pre-handling.
                    onPermissionGranted(targetActivity, null, permission)
                } else {
                    onPermissionDenied(targetActivity, null, permission)
                }
            }
        }

        return isGranted
    }

    /**
     * A missing config counts as the new style; only style 1 selects the kf layout.
     */
    private fun isNewStyle(): Boolean = ConfigManager.getInstance().getConfig()?.style != 1

    /**
     * Show permission tips UI
     */
    fun showPermissionTips(activity: FragmentActivity, title: String, content: String) {
        // Tips attach only when the decor view is a FrameLayout; otherwise nothing is shown.
        val decorView = activity.window.decorView as? FrameLayout ?: return

        val layoutId =
                if (isNewStyle()) R.layout.hh_layout_permission_tips_card else R.layout.kf_layout_permission_tips_card

        // An existing tips view is reused, so repeated calls update one view instead of stacking
        // new ones.
        var contentView = decorView.findViewById<View>(R.id.permissionTips)
        if (contentView == null) {
            // With attachToRoot true, inflate returns the decor view, so the following lookups
            // search the whole decor view for the title and content views.
            contentView = LayoutInflater.from(activity).inflate(
                    layoutId, decorView, true
            )
        }
        contentView!!.findViewById<KfTextView>(R.id.permissionTipsTitleView)!!.text = title
        contentView!!.findViewById<KfTextView>(R.id.permissionTipsContentView)!!.text = content
        contentView.visibility = View.VISIBLE
    }

    /**
     * Returns true as soon as one permission needs a rationale; an empty permission list yields
     * false.
     */
    private fun isRationaleNeeded(activity: FragmentActivity, permission: Permission): Boolean {
        permission.getManifestPermissions().forEach { item ->
            if (PermissionUtils.shouldShowRationale(activity, item)) {
                return true
            }
        }
        return false
    }

    /**
     * Hide permission tips UI
     */
    fun hidePermissionTips(activity: FragmentActivity) {
        val contentView = activity.window.decorView as? FrameLayout ?: return
        val permissionTips = contentView.findViewById<View?>(R.id.permissionTips) ?: return
        permissionTips.visibility = View.GONE
    }

    fun showPermissionDesc(activity: FragmentActivity, permission: Permission, callback: PermissionCallback?) {
        // Pre-handling runs before the description is shown, and the description is shown either
        // way.
        if (permission.needPreHandle()) {
            PermissionUtils.preHandle(activity, permission, callback)
        }

        PermissionNotifier.showDesc(activity, permission.getDesc())
    }

    /**
     * 逻辑参考 checkPermission，但通过回调返回结果。
     */
    override fun checkPermissionWithCallback(
        activity: FragmentActivity?,
        permission: Permission,
        needPreHandle: Boolean,
        callback: PermissionResultCallback?
    ) {
        // Check if permission is granted
        val permissions = permission.getManifestPermissions()
        val isGranted: Boolean = PermissionUtils.hasPermissions(null, *permissions)

        // Handle pre-processing if needed
        if (needPreHandle) {
            // Pre-handling runs first; the result callback is answered either way.
            ensureActivity(activity)?.let { targetActivity ->
                if (isGranted) {
                    onPermissionGranted(targetActivity, null, permission)
                } else {
                    onPermissionDenied(targetActivity, null, permission)
                }
            }
        }
        if (isGranted) {
            callback?.onGranted(permission)
        } else {
            callback?.onDenied(permission)
        }
    }

    private fun ensureActivity(activity: FragmentActivity?): FragmentActivity? {
        return activity ?: ActivityStack.getInstance().getTopActivity()
    }

    /**
     * Request a permission
     *
     * Returns 0 when the permission is already granted, -1 otherwise.
     */
    override fun requestPermission(
        activity: FragmentActivity,
        permission: Permission,
        callback: PermissionCallback?,
    ): Int {
        // Check if permission is already granted
        val permissions = permission.getManifestPermissions()
        // Returns 0 only when every manifest permission is already held; all other paths return
        // -1.
        if (PermissionUtils.hasPermissions(null, *permissions)) {
            onPermissionGranted(activity, callback, permission)
            return 0
        }

        // Once any manifest permission in the set wants a rationale, the request is denied without
        // prompting and the denial is recorded, so later skip checks can count it.
        if (isRationaleNeeded(activity, permission)) {
            onPermissionDenied(activity, callback, permission)
            PermissionNotifier.recordDenied(permission)
            return -1
        } else {
            // Silent permissions bypass the skip check and still prompt; other permissions are
            // denied without a prompt when the notifier says to skip.
            if (!permission.isSilent() && PermissionNotifier.shouldSkipRequest(permission)) {
                onPermissionDenied(activity, callback, permission)
                PermissionNotifier.recordDenied(permission)
                return -1
            }

            try {
                // Runs before the system request, so subclasses can show tips first; every outcome
                // path below hides those tips again.
                preparePermission(activity, permission)

                PermissionUtils.requestPermission(activity, permission,
                    object : PermissionCallback {
                        override fun onGranted(permission: Permission) {
                            hidePermissionTips(activity)
                            onPermissionGranted(activity, callback, permission)
                        }

                        override fun onDenied(permission: Permission) {
                            hidePermissionTips(activity)
                            PermissionNotifier.recordDenied(permission)
                            onPermissionDenied(activity, callback, permission)
                        }
                    })
            } catch (e: Exception) {
                e.printStackTrace()
                hidePermissionTips(activity)
                onPermissionDenied(activity, callback, permission)
            }
        }

        // Reached both after starting an asynchronous request and in the failure path; the real
        // outcome arrives through the callback.
        return -1
    }
}
