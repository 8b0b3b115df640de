package com.didi.sdk.foundation.core.audiorecorder.delegate

import android.content.Context
import android.content.res.Resources

import androidx.fragment.app.FragmentActivity

import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.R
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.mic_permission.MicPermissionChecker
import com.didi.sdk.tools.utils.Schedulers

/**
 * Every view operation goes through the supplied lambda, so each method quietly does nothing (or
 * returns null) when it yields no service.
 */
internal class BizViewServiceDelegate(
    private val _acquireBizViewService: () -> AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService?
) {

    fun showAiAssistantDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? =
        showDialog(curPage, scene,
            curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_ai_assistant),
            Runnable { runAiAssistantCallback(positiveBtnClickListener) })

    fun showTripCheckDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? {

        val resources = curPage.resources

        //开启一个定时器，180s内弹窗按钮未被点击就记录一条[申请麦克风权限延迟打点]
        Schedulers.postDelayed(_tripDialogTimeoutTask, TRIP_TIPS_DIALOG_TIMEOUT_DURATION_IN_MILLIS)

        return showDialog(
            curPage, scene,
            resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_trip_check),
            Runnable { onTripDialogConfirm(this, positiveBtnClickListener) },
            Runnable { cancelTripDialogTimeout(this) }
        )
    }

    fun showAutoEndOffDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? =
        showDialog(
            curPage, scene,
            curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_auto_end_off),
            Runnable { runAutoEndOffCallback(positiveBtnClickListener) })

    fun showStartOffDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? =
        showDialog(curPage, scene,
            curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_start_off),
            Runnable { runStartOffCallback(positiveBtnClickListener) })

    fun showDefaultDialog(
        curPage: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        positiveBtnClickListener: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? =
        showDialog(curPage, scene,
            curPage.resources.getString(R.string.hh_mic_permission_tips_dialog_content_for_default),
            Runnable { runDefaultCallback(positiveBtnClickListener) })


    private fun showDialog(
        activity: FragmentActivity,
        @MicPermissionChecker.InternalMicPermisCheckScene scene: Int,
        content: String,
        positiveBtnClickCallback: Runnable?,
        negativeBtnClickCallback: Runnable? = null
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizDialog? {
        val resources: Resources = activity.resources
        AudioRecordBizHolder.logger.info(
            "BizViewServiceDelegate -> 展示${MicPermissionChecker.sceneName(scene)}-麦克风权限提醒弹窗"
        )
        // The service is re-acquired on every call rather than cached, so a service registered
        // after this delegate was built is still picked up; null yields no dialog.
        val dialog = _acquireBizViewService()?.createDialog(
            activity = activity,
            title = resources.getString(R.string.hh_mic_permission_tips_dialog_title),
            content = content,
            positiveBtnText = resources.getString(R.string.hh_mic_permission_tips_dialog_btn_go_settings),
            positiveBtnClickCallback = Runnable {
                // The click is recorded before the caller's callback runs, so the click is counted
                // even if that callback throws.
                onPermissionDialogGoSettings(scene, positiveBtnClickCallback)
            },
            negativeBtnText = resources.getString(R.string.hh_mic_permission_tips_dialog_btn_cancel),
            negativeBtnClickCallback = Runnable {
                onPermissionDialogCancel(scene, negativeBtnClickCallback)
            },
        )
        // Recorded whether or not a dialog was created; success is false when no BizViewService is
        // available or it declines to create one.
        AudioRecordBizHolder.permissionRecorder.recordPermissionDialogShown(
            scene = scene,
            success = dialog != null
        )
        return dialog
    }

    fun showToast(msg: String) {
        // The message is dropped when no BizViewService is available.
        _acquireBizViewService()?.showToast(msg)
    }

    /**
     * Returns null when no service is available; the result, null or not, is logged.
     */
    fun createPermissionFloatCard(
        context: Context
    ): AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService.BizPermissionFloatCardView? {

        val floatCardView =
            _acquireBizViewService()?.createPermissionFloatCard(context)

        AudioRecordBizHolder.logger.info(
            "BizViewServiceDelegate -> 创建麦克风权限申请提示卡片组件：$floatCardView"
        )

        return floatCardView
    }


    companion object {

        /**
         * 180_000 ms is 180 s, the window in which a trip dialog button must be pressed before the
         * delay is recorded.
         */
        const val TRIP_TIPS_DIALOG_TIMEOUT_DURATION_IN_MILLIS = 180_000L


        private fun onTripTimeout() {
            // 申请麦克风权限延迟打点
            AudioRecordBizHolder.permissionRecorder.recordTripDialogTimeout()
        }

        private fun onPermissionDialogCancel(scene: Int, runnable: Runnable?) {
            AudioRecordBizHolder.logger.info(
                "BizViewServiceDelegate -> " +
                        "${MicPermissionChecker.sceneName(scene)}-麦克风权限提醒弹窗“取消”按钮点击"
            )
            // 打点[麦克风权限提醒弹窗]
            AudioRecordBizHolder.permissionRecorder.recordPermissionDialogClick(
                scene = scene,
                goSetting = false
            )
            // Runs after the click has been recorded; a null callback only records.
            runnable?.run()
        }

        private fun onPermissionDialogGoSettings(scene: Int, runnable: Runnable?) {
            AudioRecordBizHolder.logger.info(
                "BizViewServiceDelegate -> " +
                        "${MicPermissionChecker.sceneName(scene)}-麦克风权限提醒弹窗“去设置”按钮点击"
            )
            // 打点[麦克风权限提醒弹窗]
            AudioRecordBizHolder.permissionRecorder.recordPermissionDialogClick(
                scene = scene,
                goSetting = true
            )
            runnable?.run()
        }

        private fun onTripDialogConfirm(delegate: BizViewServiceDelegate, runnable: Runnable?) {
            // Removing the shared task by identity cancels the pending timeout for every trip
            // dialog this delegate has shown, since they all post the same Runnable instance.
            Schedulers.removeCallbacks(delegate._tripDialogTimeoutTask)
            runnable?.run()
        }

        private fun cancelTripDialogTimeout(delegate: BizViewServiceDelegate) {
            Schedulers.removeCallbacks(delegate._tripDialogTimeoutTask)
        }

        private fun runStartOffCallback(runnable: Runnable?) {
            runnable?.run()
        }

        private fun runDefaultCallback(runnable: Runnable?) {
            runnable?.run()
        }

        private fun runAutoEndOffCallback(runnable: Runnable?) {
            runnable?.run()
        }

        private fun runAiAssistantCallback(runnable: Runnable?) {
            runnable?.run()
        }
    }

    /**
     * One Runnable per delegate instance, so Schedulers.removeCallbacks can match exactly what
     * showTripCheckDialog posted; creating a new lambda at each use would never match.
     */
    private val _tripDialogTimeoutTask = Runnable { onTripTimeout() }//麦克风授权弹窗的超时监测
}
