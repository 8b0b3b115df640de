package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.dpush.AbsPushRcvDataListener
import com.didi.sdk.dpush.thread.ThreadMode
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.tools.utils.ThreadUtils
import com.squareup.wire.Wire

/**
 * Base for push listeners that parse raw push bytes into a typed payload and deliver it on the
 * thread chosen by listenerThreadMode().
 */
abstract class AbsDiPushListener<PayloadMsgType> : AbsPushRcvDataListener(), DiPushListener<PayloadMsgType> {
    companion object {
        private const val TAG = "AbsDiPushListener -> "
    }

    val wire = Wire()
    final override fun getPushType(): Int {
        val type: PushMessageType? = dataSource()
        // A missing data source maps to push type 0.
        return type?.value ?: 0
    }

    @Throws(Throwable::class)
    abstract fun parseMessage(data: ByteArray): PayloadMsgType?

    override fun listenerThreadMode(): DiPushListener.ThreadMode {
        return DiPushListener.ThreadMode.MAIN
    }

    private fun dispatchMessage(payloadMsg: PayloadMsgType) {
        deliver(wire, payloadMsg)
    }

    /**
     * Every Throwable from logging, parsing or scheduling is caught and logged here, so a bad push
     * never escapes to the push SDK.
     */
    final override fun onReceive(data: ByteArray?) {
        try {
            if (!SpiDepsApi.isEnabled()) {
                SpiDepsApi.logInfo(TAG, "push: " + getMsgType() + ", " + getPushType())
            }
            if (data != null) {
                val payloadMsg = parseMessage(data)
                if (payloadMsg != null) {
                    // The returned action is ignored here; scheduling alone matters.
                    scheduleDispatch(payloadMsg)
                } else {
                    SpiDepsApi.logWarn(TAG, "empty push msg")
                }
            } else {
                SpiDepsApi.logWarn(TAG, "empty push data")
            }
        } catch (e: Throwable) {
            SpiDepsApi.logWarn(TAG, "Failed to process push" + e.localizedMessage)
        }
    }

    private fun scheduleDispatch(msg: PayloadMsgType): () -> Unit {
        val action = {
            try {
                dispatchMessage(msg)
            } catch (e: Exception) {
                SpiDepsApi.logWarn(TAG, "Exception is handling push. " + e.localizedMessage)
            }
            Unit
        }
        // ASYNC falls to the else branch and runs the action synchronously on the calling thread.
        when (dispatchThreadMode()) {
            ThreadMode.BACKGROUND -> ThreadUtils.submitToIo(action)
            ThreadMode.MAIN -> ThreadUtils.submitToMain(action)
            else -> action()
        }
        return action
    }

    // Maps the listener's thread mode onto the push SDK's thread mode.
    final override fun dispatchThreadMode(): ThreadMode {
        return when (listenerThreadMode()) {
            DiPushListener.ThreadMode.MAIN -> ThreadMode.MAIN
            DiPushListener.ThreadMode.BACKGROUND -> ThreadMode.BACKGROUND
            DiPushListener.ThreadMode.ASYNC -> ThreadMode.ASYNC
        }
    }

    final override fun getMsgType(): Int {
        return messageType().value
    }
}
