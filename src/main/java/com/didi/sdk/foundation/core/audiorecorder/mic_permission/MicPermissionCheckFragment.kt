package com.didi.sdk.foundation.core.audiorecorder.mic_permission

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordLogger
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback

/**
 * A page-less fragment that asks the system for the microphone permission on its page and
 * answers the callback with the user's choice, showing the host's explanation card meanwhile.
 */
class MicPermissionCheckFragment : Fragment() {

    private var callback: MicPermissionCheckCallback? = null
    private var floatCard: BizPermissionFloatCardView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (callback == null) {
            // Re-created by the system without its caller: nobody to answer.
            parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
            return
        }
        floatCard?.show()
        @Suppress("DEPRECATION")
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_CODE)
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        @Suppress("DEPRECATION")
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CODE) return
        floatCard?.dismiss()
        val granted = grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
        val cb = callback
        callback = null
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
        if (granted) cb?.onPermissionGranted() else cb?.onPermissionDenied()
    }

    companion object {
        private const val TAG = "MicPermissionCheckFragment"
        private const val REQUEST_CODE = 0x6d1c

        @JvmStatic
        fun hasMicPermission(context: Context): Boolean =
            ContextCompat.checkSelfPermission(context, Manifest.permission.RECORD_AUDIO) ==
                PackageManager.PERMISSION_GRANTED

        /**
         * Answers at once when the permission is held, otherwise asks the system on [activity]
         * with the card from [acquireFloatCard] shown while asking.
         */
        @JvmStatic
        fun requestPermission(
            scene: Int,
            activity: FragmentActivity,
            callback: MicPermissionCheckCallback,
            acquireFloatCard: () -> BizPermissionFloatCardView?,
        ) {
            if (hasMicPermission(activity)) {
                callback.onPermissionGranted()
                return
            }
            val fm = activity.supportFragmentManager
            if (activity.isFinishing || fm.isDestroyed) {
                callback.onPermissionDenied()
                return
            }
            (fm.findFragmentByTag(TAG) as? MicPermissionCheckFragment)?.let {
                // One request at a time: the earlier caller is answered with the current state.
                it.callback?.onPermissionDenied()
                it.callback = null
                fm.beginTransaction().remove(it).commitNowAllowingStateLoss()
            }
            val fragment = MicPermissionCheckFragment()
            fragment.callback = callback
            fragment.floatCard = acquireFloatCard()
            fm.beginTransaction().add(fragment, TAG).commitAllowingStateLoss()
        }

        /** Asks again from a permission dialog's button, without an explanation card. */
        @JvmStatic
        fun requestPermissionFromDialog(
            scene: Int,
            activity: FragmentActivity,
            callback: MicPermissionCheckCallback,
            logger: AudioRecordLogger,
        ) {
            logger.info("MicPermissionCheckFragment -> request from dialog, scene = $scene")
            requestPermission(scene, activity, callback) { null }
        }
    }
}
