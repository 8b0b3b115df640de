package com.didi.sdk.foundation.core.audiorecorder.api

import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity

/**
 * What the host app gives the recording service: its context, the top page and the business
 * managers (login, online state, serving order, TTS, views, upload) the service listens to.
 */
interface AudioRecordServiceConfig {

    val appContext: Context

    val isDebuggable: Boolean

    /** The page that permission checks and dialogs use, or null when none is in front. */
    fun activity(): FragmentActivity?

    fun bizManagers(): AudioRecordBizManagers?

    interface AudioRecordBizManagers {

        fun passportManager(): BizPassportManager?

        fun onlineStateManager(): BizOnlineStateManager?

        fun orderServingManager(): BizOrderServingManager?

        fun ttsService(): TtsService?

        fun viewService(): BizViewService?

        fun audioUploader(): BizAudioUploader?

        interface BizPassportManager {
            fun isLogin(): Boolean

            fun uid(): String

            fun addLoginStateChangedListener(listener: LoginStateChangedListener)

            fun removeLoginStateChangedListener(listener: LoginStateChangedListener)

            interface LoginStateChangedListener {
                fun onLoginStateChanged(isLogin: Boolean)
            }
        }

        interface BizOnlineStateManager {
            fun isOnline(): Boolean

            /** Online, or offline with recordings still cached for upload. */
            fun isOnlineOrCached(): Boolean

            /** Told when the driver is listening for orders without microphone permission. */
            fun onMicPermissionDenied()

            fun addOnlineStateChangedListener(listener: OnlineStateChangedListener)

            fun removeOnlineStateChangedListener(listener: OnlineStateChangedListener)

            interface OnlineStateChangedListener {
                fun onOnlineStateChanged(isOnline: Boolean, triggeredBySetOnline: Boolean)
            }
        }

        interface BizOrderServingManager {
            fun isServingOrder(): Boolean

            fun servingOrder(): BizOrder?

            fun addOrderOrStateChangedListener(listener: OrderOrStateChangedListener)

            fun removeOrderOrStateChangedListener(listener: OrderOrStateChangedListener)

            fun addTravelServingStateChangedListener(listener: TravelServingStateChangedListener)

            fun removeTravelServingStateChangedListener(listener: TravelServingStateChangedListener)

            interface BizOrder {
                fun getOrderId(): String

                fun getBaseProductId(): Int

                fun isServing(): Boolean

                fun isCompleted(): Boolean
            }

            interface OrderOrStateChangedListener {
                fun onOrderOrStateChanged(order: BizOrder)
            }

            interface TravelServingStateChangedListener {
                fun onTravelServingStateChanged(isServing: Boolean)
            }
        }

        interface TtsService {
            fun isPlaying(): Boolean

            fun addTtsListener(listener: TtsListener)

            fun removeTtsListener(listener: TtsListener)

            interface TtsListener {
                fun onTtsStart()

                fun onTtsStop()
            }
        }

        interface BizViewService {
            fun createDialog(
                activity: FragmentActivity,
                title: String,
                content: String,
                positiveBtnText: String,
                positiveBtnClickCallback: Runnable?,
                negativeBtnText: String,
                negativeBtnClickCallback: Runnable?,
            ): BizDialog?

            fun showToast(msg: String)

            fun createPermissionFloatCard(context: Context): BizPermissionFloatCardView?

            interface BizDialog {
                fun dismiss()
            }

            interface BizPermissionFloatCardView {
                fun view(): View

                fun show()

                fun dismiss()
            }
        }

        interface BizAudioUploader {
            fun upload(url: String, params: Map<String, Any>, callback: AudioUploadCallback)

            interface AudioUploadCallback {
                fun onFailed()

                fun onSuccess(response: UploadResponse)
            }

            class UploadResponse(val errno: Int, val errmsg: String?, val retry: Int)
        }
    }
}
