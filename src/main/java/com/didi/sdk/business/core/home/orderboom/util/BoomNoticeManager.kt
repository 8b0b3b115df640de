package com.didi.sdk.business.core.home.orderboom.util

import com.didi.sdk.business.api.ActivityProvider
import com.didi.sdk.business.api.DialogManager
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.ErrorToaster
import com.didi.sdk.business.api.PermissionApi
import com.didi.sdk.business.api.PermissionListenerHub
import com.didi.sdk.business.api.PermissionRepository
import com.didi.sdk.business.core.home.R
import com.didi.sdk.business.core.home.api.HomeOrderBoomApi
import com.didi.sdk.business.core.home.api.OrderBoomBiz
import com.didi.sdk.business.core.home.api.model.CalendarNoticeInfo
import com.didi.sdk.foundation.net.BaseNetResponse
import com.didi.sdk.foundation.net.NetRequestCallback
import com.didi.sdk.foundation.tools.NotificationUtil
import com.didi.sdk.foundation.tools.getStringRes
import com.didi.sdk.tools.utils.ActivityUtils
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object BoomNoticeManager {

    /**
     * The caller's callback runs before the toast is shown.
     */
    private fun notifyAddNoticeResult(callback: HomeOrderBoomApi.ResultCallback?, success: Boolean) {
        callback?.onResult(success)
        if (success) {
            ErrorToaster.getInstance().showSuccess(R.string.hh_home_add_notice_success.getStringRes())
        } else {
            ErrorToaster.getInstance().showError(R.string.hh_home_add_notice_fail.getStringRes())
        }
    }

    private class PermissionResultListener(
        private val callback: HomeOrderBoomApi.ResultCallback?,
        private val callApiAddNotice: () -> Unit
    ) : PermissionApi.StateListener {

        override fun onStateChanged(state: Int) {
            if (state == 1) {
                // The listener unregisters itself on the first state 1 event, so a later change
                // can never trigger a second add-notice call for the same request.
                PermissionListenerHub.getInstance().removeListener(this)
                // State 1 alone does not prove notifications were turned on, so the setting is
                // read again before calling the api.
                if (NotificationUtil.isNotificationEnabled()) {
                    callApiAddNotice()
                } else {
                    callback?.onResult(false)
                }
            }
        }
    }

    private fun onPermissionDialogResult(
        callback: HomeOrderBoomApi.ResultCallback?,
        info: CalendarNoticeInfo?,
        whichBtn: Int,
        btnInfo: Int,
        element: String?
    ) {
        // Only button 1 leads to the system notification settings; any other button reports
        // failure without touching the listener hub.
        if (whichBtn == 1) {
            NotificationUtil.showNotificationDialog { }
            PermissionListenerHub.getInstance().addListener(
                PermissionResultListener(
                    callback
                ) { callApiAddOrderBoomNotice(info, callback) }
            )
        } else {
            callback?.onResult(false)
        }
    }

    // 通知权限请求dialog
    private fun handleNotificationProcess(info: CalendarNoticeInfo?, callback: HomeOrderBoomApi.ResultCallback?) {
        val activity = ActivityProvider.getInstance().topActivity
        // Without a live top activity no dialog can be shown, so the result is failure at once.
        if (ActivityUtils.isActivityFinished(activity)) {
            callback?.onResult(false)
            return
        }
        val builder = DialogServiceProvider.DialogInfo.Builder()
            .title(R.string.hh_home_notification_permission_tips_window_title.getStringRes())
            .content(R.string.hh_home_notification_permission_tips_window_content.getStringRes())
            .addButton(
                DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                    .text(R.string.hh_home_not_open.getStringRes())
                    .style(2).build()
            )
            .addButton(
                DialogServiceProvider.DialogInfo.DialogButtonInfo.Builder()
                    .text(R.string.hh_home_go_open.getStringRes())
                    .style(1)
                    .primary(true).build()
            )
        val dialog = DialogManager.getInstance().showDialog(
            activity,
            builder.build()
        ) { whichBtn, btnInfo, element ->
            onPermissionDialogResult(callback, info, whichBtn, btnInfo, element)
        }
        // showDialog returning null means no dialog appeared, so the flow ends as a failure here;
        // otherwise the dialog's button handler owns the outcome.
        dialog ?: callback?.onResult(false)
    }

    // 实时通知权限
    private fun requestNotificationPermission(info: CalendarNoticeInfo?, callback: HomeOrderBoomApi.ResultCallback?) {
        PermissionRepository.getInstance().requestNotifyPermission(
            PermissionRepository.getInstance().config.permissionKey
        ) { granted ->
            if (granted) {
                callApiAddOrderBoomNotice(info, callback)
            } else {
                callback?.onResult(false)
            }
        }
    }

    // 调用api接口，添加消息提醒
    private fun callApiAddOrderBoomNotice(info: CalendarNoticeInfo?, callback: HomeOrderBoomApi.ResultCallback?) {
        DialogManager.getInstance().showLoading()

        GlobalScope.launch {
            // A missing info or field is sent as an empty string rather than skipped, so the
            // request is still made and the server response decides the result.
            OrderBoomBiz().addNotice(info?.getOrderId() ?: "", info?.getNoticeTime() ?: "", object : NetRequestCallback<BaseNetResponse> {
                override fun onReceiveResponse(id: String?, response: BaseNetResponse?) {
                    // Loading is hidden on both the response and error paths, matching the
                    // showLoading above.
                    DialogManager.getInstance().hideLoading()
                    // Only errno 0 counts as success; a null response counts as failure.
                    callback?.onResult(response?.errno == 0)
                }

                override fun onReceiveError(id: String?, response: BaseNetResponse?) {
                    DialogManager.getInstance().hideLoading()
                    callback?.onResult(false)
                }
            })
        }
    }

    fun addOrderBoomNotice(info: CalendarNoticeInfo?, callback: HomeOrderBoomApi.ResultCallback?) {
        // Every path below reports through this wrapper, so the caller's callback and the success
        // or failure toast always happen together, exactly once per completed flow.
        val callbackWrap = object : HomeOrderBoomApi.ResultCallback {
            override fun onResult(isSuccess: Boolean) {
                notifyAddNoticeResult(callback, isSuccess)
            }
        }

        // 权限检查
        if (!NotificationUtil.isNotificationEnabled()) {
            handleNotificationProcess(info, callbackWrap)
            return
        }

        // 添加消息提醒
        requestNotificationPermission(info, callbackWrap)
    }
}
