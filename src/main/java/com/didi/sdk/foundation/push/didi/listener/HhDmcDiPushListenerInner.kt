package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import pushlistener.HhListener
import pushmessage.PushMessage
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import org.json.JSONObject
import serviceloader.ServiceLoader

class HhDmcDiPushListenerInner : HhAbsNormalDiPushListener() {

    private val listeners = ArrayMap<Int, MutableSet<HhListener<*>>>()

    init {
        // Static listeners load off the calling thread, so messages received right after
        // construction may reach only dynamically added listeners.
        Schedulers.execute {
            registerStaticListeners(ServiceLoader.load(HhListener::class.java))
        }
    }

    @Synchronized
    private fun registerStaticListeners(handlers: Iterable<HhListener<*>>) {
        handlers.forEach { addListenerInternal(it) }
    }

    @Synchronized
    private fun addListenerInternal(listener: HhListener<*>) {
        AppLogger.logger().info(TAG, "添加HhDmcDiPush监听（静态注册）：" + listener.javaClass.name)
        for (msgType in listener.targetMsgTypes) {
            // getOrDefault returns a fresh set when the type is absent, so it is stored back
            // before adding. Adding a listener twice for one type keeps a single entry.
            listeners.getOrDefault(msgType, mutableSetOf()).also {
                this.listeners[msgType] = it
            }.add(listener)
        }
    }

    @Synchronized
    fun removeListener(listener: HhListener<*>) {
        AppLogger.logger().info(TAG, "移除HhDmcDiPush监听（动态注册）：" + listener.javaClass.name)
        for (msgType in listener.targetMsgTypes) {
            // An emptied set stays in the map; removing an unknown listener or type does nothing.
            listeners[msgType]?.remove(listener)
        }
    }

    override fun getMsgType(): Int {
        return PushMessageType.kPushMessageTypeUnifyReq.value
    }

    override fun onReceive(data: JSONObject?) {
        // A null payload is dropped with no listener called.
        if (data == null) {
            return
        }
        val targets = synchronized(this) { listeners[data.optInt("id")]?.toList() }
        targets?.forEach {
            dispatch(it, data)
        }
    }

    /**
     * 分发Dmc消息
     */
    private fun <T> dispatch(listener: HhListener<T>, json: JSONObject) {
        try {
            listener.onReceived(PushMessage<T>(json, listener))
        } catch (e: Exception) {
            SpiDepsApi.error(TAG, "Failed to parse dmc msg body. " + e.localizedMessage)
        }
    }

    @Synchronized
    fun addListener(listener: HhListener<*>) {
        AppLogger.logger().info(TAG, "添加HhDmcDiPush监听（动态注册）：" + listener.javaClass.name)
        for (msgType in listener.targetMsgTypes) {
            listeners.getOrDefault(msgType, mutableSetOf()).also {
                this.listeners[msgType] = it
            }.add(listener)
        }
    }

    @Synchronized
    fun addListeners(handlers: Iterable<HhListener<*>>) {
        // addListener locks the same monitor, which is reentrant, so each nested call proceeds.
        for (listener in handlers) {
            addListener(listener)
        }
    }

    companion object {
        private const val TAG = "HhDmcDiPushListenerInner"
    }
}
