package com.didi.sdk.foundation.push.didi.listener

import bh.PushListener
import com.didi.sdk.business.api.AppLogger
import com.didi.sdk.foundation.protobuf.CommonMsgReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.didi.sdk.tools.utils.Schedulers
import com.squareup.wire.Wire
import s00.ServiceLocator

internal class CommonDiPushListenerInner : AbsNormalDiPushListener<CommonMsgReq>() {


    companion object {
        const val TAG = "CommonPushMsgReceiver"
    }

    /**
     * This is a set, so adding the same listener instance twice delivers each message to it only
     * once.
     */
    val _listeners: MutableSet<PushListener> = mutableSetOf()

    /**
     * Static listeners arrive asynchronously, so messages received before the posted task runs
     * find only dynamically added listeners.
     */
    init {

        // Statically registered listeners are looked up and added through the scheduler
        Schedulers.post {
            val listeners = ServiceLocator.dataSource(PushListener::class.java)
            addStaticListeners(listeners)
        }

    }

    @Synchronized
    fun addListener(listener: PushListener) {
        AppLogger.getInstance().info(TAG, "添加CommonDiPush监听（动态注册）：${listener::class.java.name}")
        _listeners.add(listener)
    }

    fun dispatch(msgType: Int, msgContent: String) {
        // The filter runs under the same lock as add and remove. The filtered copy is what gets
        // delivered, so listeners changed from inside onMessage do not affect the current dispatch.
        synchronized(this) {
            _listeners.filter {
                it.msgType == msgType
            }
        }.takeIf {
            it.isNotEmpty()
        }?.let {
            SpiDepsApi.info(TAG, "common push msg: $msgType $msgContent")
            it.forEach {
                it.onMessage(msgContent)
            }
        } ?: run {
            SpiDepsApi.warn(TAG, "No listener was found for common msg: $msgType")
        }
    }

    @Synchronized
    fun removeListener(listener: PushListener) {
        AppLogger.getInstance().info(TAG, "移除CommonDiPush监听（动态注册）：${listener::class.java.name}")
        _listeners.remove(listener)
    }

    @Synchronized
    fun addDynamicListeners(listeners: Iterable<PushListener>) {
        listeners.forEach {
            addListener(it)
        }
    }

    @Synchronized
    fun addStaticListener(listener: PushListener) {
        AppLogger.getInstance().info(TAG, "添加CommonDiPush监听（静态注册）：${listener::class.java.name}")
        _listeners.add(listener)
    }

    @Synchronized
    fun addStaticListeners(listeners: Iterable<PushListener>) {
        listeners.forEach {
            addStaticListener(it)
        }
    }

    /**
     * Only messages of this type and class are decoded and passed to onReceive.
     */
    override fun messageType(): MsgType {
        return MsgType.kMsgTypeAppPushMessageReq
    }

    override fun getMsgClass(): Class<CommonMsgReq> {
        return CommonMsgReq::class.java
    }

    /**
     * Payloads with no recommend type fall back to the default type rather than being dropped, and
     * a missing message body is dispatched as an empty string.
     */
    override fun onReceive(wire: Wire, msg: CommonMsgReq) {
        Wire.get(msg.recommond_type, CommonMsgReq.DEFAULT_RECOMMOND_TYPE)?.let {
            dispatch(it, Wire.get(msg.recommond_msg, ""))
        }
    }

    override fun getPushMessageType(): PushMessageType {
        return PushMessageType.kPushMessageTypeCommonMsgReq
    }

}
