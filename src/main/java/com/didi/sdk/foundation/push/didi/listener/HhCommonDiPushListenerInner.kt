package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.foundation.push.didi.listener.base.HhAbsNormalDiPushListener
import org.json.JSONObject
import pushapi.PushCallback
import java.util.concurrent.CopyOnWriteArraySet

/**
 * HH common push listener: a JSON message {"recommond_type": type, "recommond_msg": content} goes
 * to the callbacks of that type.
 */
class HhCommonDiPushListenerInner : HhAbsNormalDiPushListener() {

    private val callbacks = CopyOnWriteArraySet<PushCallback>()

    fun registerCallback(callback: PushCallback) {
        callbacks.add(callback)
    }

    fun unregisterCallback(callback: PushCallback) {
        callbacks.remove(callback)
    }

    override fun getMsgType(): Int = PushMessageType.kPushMessageTypeCommonMsgReq.value

    override fun onReceive(data: JSONObject?) {
        if (data == null) {
            return
        }
        val type = data.optInt("recommond_type")
        val content = data.optString("recommond_msg", "")
        val targets = callbacks.filter { it.msgType == type }
        if (targets.isEmpty()) {
            SpiDepsApi.warn(TAG, "No listener was found for hh common msg: $type")
        }
        targets.forEach { it.onMessage(content) }
    }

    companion object {
        private const val TAG = "HhCommonDiPushListenerInner"
    }
}
