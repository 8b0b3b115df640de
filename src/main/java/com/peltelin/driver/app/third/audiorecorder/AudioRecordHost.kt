package com.peltelin.driver.app.third.audiorecorder

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.didi.sdk.business.api.BusinessCallbacks
import com.didi.sdk.business.api.DialogService
import com.didi.sdk.business.api.DialogServiceProvider
import com.didi.sdk.business.api.DriverSession
import com.didi.sdk.business.api.LoginApi
import com.didi.sdk.business.api.LoginInfo
import com.didi.sdk.business.api.LoginService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessService
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider
import com.didi.sdk.business.view.BaseRawActivity
import com.didi.sdk.foundation.core.audiorecorder.AudioRecordBizHolder
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordService
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOnlineStateManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizOrderServingManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizPassportManager
import com.didi.sdk.foundation.core.audiorecorder.api.AudioRecordServiceConfig.AudioRecordBizManagers.BizViewService
import com.didi.sdk.foundation.core.audiorecorder.api.MicPermissionCheckCallback
import com.peltelin.driver.app.HHDriverApplication
import com.peltelin.driver.util.ToastUtil
import dh.OrderCenter
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

/**
 * The host's side of trip recording: its AudioRecordServiceConfig over the app's own managers (the
 * driver session, the online state, the serving orders of OrderCenter, the dialog service), and the
 * receiver of the serving record cache's broadcasts: recording runs through AudioRecordService while
 * the cache holds a recordable order not yet finished, and stops otherwise or when serving is over.
 * A microphone allowed later (the recorder's permission listeners) starts that recording too.
 */
object AudioRecordHost : BroadcastReceiver(), AudioRecordServiceConfig, AudioRecordBizManagers,
    BizPassportManager, BizOnlineStateManager, BizOrderServingManager, BizViewService {

    private val loginListeners = CopyOnWriteArraySet<BizPassportManager.LoginStateChangedListener>()
    private val onlineListeners = CopyOnWriteArraySet<BizOnlineStateManager.OnlineStateChangedListener>()
    private val orderListeners = CopyOnWriteArraySet<BizOrderServingManager.OrderOrStateChangedListener>()
    private val servingListeners = CopyOnWriteArraySet<BizOrderServingManager.TravelServingStateChangedListener>()

    private val loginListener = LoginApi.LoginStateListener { login ->
        loginListeners.forEach { it.onLoginStateChanged(login) }
    }

    private val onlineListener = object : OnlineStateBusinessServiceProvider.OnlineStateListener {
        override fun onStartOff(bySetOnline: Boolean, args: Bundle?) =
            onlineListeners.forEach { it.onOnlineStateChanged(true, bySetOnline) }

        override fun onEndOff(bySetOnline: Boolean, args: Bundle?) =
            onlineListeners.forEach { it.onOnlineStateChanged(false, bySetOnline) }
    }

    private val servingListener = BusinessCallbacks.StateListener { on ->
        servingListeners.forEach { it.onTravelServingStateChanged(on) }
    }

    private val micListener = object : MicPermissionCheckCallback {
        override fun onPermissionGranted() {
            val cache = AudioRecordServingCacheManager
            if (cache.hasValidRecordOrder() && !cache.isAllRecordFinished()) startRecording(appContext)
        }

        override fun onPermissionDenied() = Unit
    }

    /** Listens to the record cache's broadcasts, the serving page's order states and the app's managers. */
    @JvmStatic
    fun register(context: Context) {
        val filter = IntentFilter(AudioRecordServingCacheManager.ACTION_RECORD_START_BY_CACHE_CHANGE)
        filter.addAction(AudioRecordServingCacheManager.ACTION_ORDER_SERVING_ACTIVITY_FINISHED)
        filter.addAction("action_order_status_changed")
        LocalBroadcastManager.getInstance(context).registerReceiver(this, filter)
        LoginService.getInstance().addLoginStateListener(loginListener)
        OnlineStateBusinessService.getInstance().addOnlineStateListener(onlineListener)
        DriverSession.getInstance().addStateListener(servingListener)
    }

    override fun onReceive(context: Context, intent: Intent) {
        val cache = AudioRecordServingCacheManager
        when (intent.action) {
            "action_order_status_changed" -> servingOrder()?.let { order -> orderListeners.forEach { it.onOrderOrStateChanged(order) } }
            AudioRecordServingCacheManager.ACTION_RECORD_START_BY_CACHE_CHANGE ->
                if (cache.hasValidRecordOrder() && !cache.isAllRecordFinished()) startRecording(context) else AudioRecordService.getInstance().stop()
            else -> AudioRecordService.getInstance().stop()
        }
    }

    private fun startRecording(context: Context) {
        val service = AudioRecordService.getInstance()
        if (!service.isRecording) {
            AudioRecorderInitHelper.log("AudioRecordHost -> start recording ${AudioRecordServingCacheManager.getValidRecordOrderIds()}")
            service.startRecording(AudioRecordConfig(File(context.cacheDir, "audio_record"),
                token = LoginInfo.getInstance().token ?: "",
                sessionId = AudioRecordServingCacheManager.getValidRecordOrderIds()), this)
            // the recorder's listeners are there from its first start on
            AudioRecordBizHolder.listenerManager().addMicPermissionChangedListener(micListener)
        }
    }

    //region AudioRecordServiceConfig
    override val appContext: Context
        get() = HHDriverApplication.getInstance()

    override val isDebuggable: Boolean
        get() = appContext.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0

    override fun activity(): FragmentActivity? = BaseRawActivity.getTopActivity()

    override fun bizManagers(): AudioRecordBizManagers = this

    override fun passportManager(): BizPassportManager = this

    override fun onlineStateManager(): BizOnlineStateManager = this

    override fun orderServingManager(): BizOrderServingManager = this

    override fun ttsService(): AudioRecordBizManagers.TtsService? = null

    override fun viewService(): BizViewService = this

    override fun audioUploader(): AudioRecordBizManagers.BizAudioUploader? = null
    //endregion

    //region login: the driver session
    override fun isLogin(): Boolean = DriverSession.getInstance().isLogin

    override fun uid(): String = DriverSession.getInstance().uid ?: ""

    override fun addLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
        loginListeners.add(listener)
    }

    override fun removeLoginStateChangedListener(listener: BizPassportManager.LoginStateChangedListener) {
        loginListeners.remove(listener)
    }
    //endregion

    //region online state
    override fun isOnline(): Boolean = OnlineStateBusinessService.getInstance().isOnline

    /** Online, or offline with orders still in the recording cache. */
    override fun isOnlineOrCached(): Boolean = isOnline() || AudioRecordServingCacheManager.hasValidRecordOrder()

    /** Listening for orders without the microphone: the driver goes offline (the dialog says so). */
    override fun onMicPermissionDenied() = OnlineStateBusinessService.getInstance().endOff(null)

    override fun addOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
        onlineListeners.add(listener)
    }

    override fun removeOnlineStateChangedListener(listener: BizOnlineStateManager.OnlineStateChangedListener) {
        onlineListeners.remove(listener)
    }
    //endregion

    //region serving: the current order of OrderCenter's repository
    override fun isServingOrder(): Boolean = OrderCenter.getInstance().orderRepository.currentOrder != null

    override fun servingOrder(): BizOrderServingManager.BizOrder? {
        val order = OrderCenter.getInstance().orderRepository.currentOrder ?: return null
        return object : BizOrderServingManager.BizOrder {
            override fun getOrderId(): String = order.mOrderId

            override fun getBaseProductId(): Int = order.baseProductId?.toIntOrNull() ?: 0

            override fun isServing(): Boolean = order.isServingStatus

            override fun isCompleted(): Boolean = order.isFinished
        }
    }

    override fun addOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
        orderListeners.add(listener)
    }

    override fun removeOrderOrStateChangedListener(listener: BizOrderServingManager.OrderOrStateChangedListener) {
        orderListeners.remove(listener)
    }

    override fun addTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {
        servingListeners.add(listener)
    }

    override fun removeTravelServingStateChangedListener(listener: BizOrderServingManager.TravelServingStateChangedListener) {
        servingListeners.remove(listener)
    }
    //endregion

    //region views: the app's dialog service and toast
    override fun createDialog(
        activity: FragmentActivity,
        title: String,
        content: String,
        positiveBtnText: String,
        positiveBtnClickCallback: Runnable?,
        negativeBtnText: String,
        negativeBtnClickCallback: Runnable?,
    ): BizViewService.BizDialog? {
        val info = DialogServiceProvider.DialogInfo()
        info.title = title
        info.message = content
        // as the app's other dialogs: the negative button first, the positive one last
        info.buttons.add(button(negativeBtnText, 2))
        info.buttons.add(button(positiveBtnText, 1))
        info.btnClickCallback = DialogServiceProvider.ButtonClickCallback { id, _, _ ->
            (if (id == 1) positiveBtnClickCallback else negativeBtnClickCallback)?.run()
        }
        val dialog = DialogService.getInstance().showDialog(activity, info) ?: return null
        return object : BizViewService.BizDialog {
            // a dialog whose page is gone went with it
            override fun dismiss() {
                if (!activity.isDestroyed) dialog.dismissAllowingStateLoss()
            }
        }
    }

    private fun button(text: String, type: Int) = DialogServiceProvider.DialogInfo.DialogButtonInfo().also {
        it.text = text
        it.type = type
    }

    override fun showToast(msg: String) = ToastUtil.showShort(msg)

    override fun createPermissionFloatCard(context: Context): BizViewService.BizPermissionFloatCardView? = null
    //endregion
}
