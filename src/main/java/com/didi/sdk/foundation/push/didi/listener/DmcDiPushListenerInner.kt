package com.didi.sdk.foundation.push.didi.listener

import androidx.collection.ArrayMap
import pushhandler.MessageHandler
import pushmessage.ReceivedMessage
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.protobuf.UnifyReq
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.squareup.wire.Wire
import serviceloader.ProviderLoader

/**
 * DmcDiPush监听，按消息类型把收到的dmc消息分发给已注册的监听。
 * 静态注册的监听在初始化时通过服务加载获取，动态注册的监听通过addListener添加。
 */
class DmcDiPushListenerInner : AbsNormalDiPushListener<UnifyReq>() {

    private val _listeners: ArrayMap<Int, MutableSet<MessageHandler<*>>> = ArrayMap()

    /**
     * Static handlers load on a background task, so messages that arrive before loading ends may
     * find no listener and only log a warning.
     */
    init {
        Schedulers.execute {
            val handlers = ProviderLoader.load(MessageHandler::class.java)
            addStaticListeners(handlers)
        }
    }

    override fun messageType(): MsgType = MsgType.kMsgTypeAppPushMessageReq

    override fun getMsgClass(): Class<UnifyReq> = UnifyReq::class.java

    override fun getPushMessageType(): PushMessageType = PushMessageType.kPushMessageTypeUnifyReq

    override fun onReceive(wire: Wire, msg: UnifyReq) {
        val msgType = msg.id
        // Dispatch is keyed by the message id, which must match a type a handler declared.
        val listeners = synchronized(this) { _listeners[msgType]?.toList() }
        if (listeners != null) {
            for (lsn in listeners) {
                invokeHandler(lsn, msg)
            }
        } else {
            SpiDepsApi.warn(TAG, "No listener was found for dmc msg: $msgType")
        }
    }

    @Synchronized
    fun addListener(listener: MessageHandler<*>) {
        AppLogger.l().info(TAG, "添加DmcDiPush监听（动态注册）：${listener.javaClass.name}")
        // A null targetMsgTypes registers nothing. Sets keep one entry per handler per type, so
        // adding the same handler twice has no extra effect.
        listener.targetMsgTypes?.forEach {
            val sets = _listeners.getOrPut(it) { mutableSetOf() }
            sets.add(listener)
        }
    }

    @Synchronized
    fun removeListener(listener: MessageHandler<*>) {
        AppLogger.l().info(TAG, "移除DmcDiPush监听（动态注册）：${listener.javaClass.name}")
        listener.targetMsgTypes?.forEach {
            // Emptied sets stay in the map, so a type whose listeners were all removed is skipped
            // silently instead of logging the no-listener warning.
            val sets = _listeners[it]
            sets?.remove(listener)
        }
    }

    @Synchronized
    fun addListeners(handlers: Iterable<MessageHandler<*>>) {
        handlers.forEach { addListener(it) }
    }

    @Synchronized
    fun addStaticListener(listener: MessageHandler<*>) {
        AppLogger.l().info(TAG, "添加DmcDiPush监听（静态注册）：${listener.javaClass.name}")
        listener.targetMsgTypes?.forEach {
            val sets = _listeners.getOrPut(it) { mutableSetOf() }
            sets.add(listener)
        }
    }

    @Synchronized
    private fun addStaticListeners(handlers: Iterable<MessageHandler<*>>) {
        handlers.forEach { addStaticListener(it) }
    }

    /**
     * Exceptions are caught per handler, so one failing handler does not stop the rest of the set
     * from receiving the same message.
     */
    private fun <T> invokeHandler(handler: MessageHandler<T>, req: UnifyReq) {
        try {
            handler.onReceived(ReceivedMessage(req, handler))
        } catch (e: Exception) {
            SpiDepsApi.warn(TAG, "Failed to parse dmc msg body. ${e.localizedMessage}")
        }
    }

    companion object {
        private const val TAG = "DmcDiPushListenerInner"
    }

}
