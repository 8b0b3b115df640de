package com.didi.sdk.foundation.push.didi.api

import com.didi.sdk.foundation.net.NetParam
import com.didi.sdk.foundation.net.NetRequestManager
import com.didi.sdk.foundation.net.core.NetRequestType
import com.didi.sdk.foundation.push.PushFlavorConfig
import com.didi.sdk.foundation.push.SpiDepsApi
import com.didi.sdk.protobuf.MsgType
import com.didi.sdk.protobuf.PushMsg
import com.didi.sdk.push.ByteArrayPushResponse
import com.didi.sdk.push.PushClient
import com.didi.sdk.push.PushKey
import com.didi.sdk.push.PushReceiveListener
import com.squareup.wire.Wire
import spi.ServiceProvider

@ServiceProvider(PushReceiveListener::class)
class MsgGateUpload : PushReceiveListener<ByteArrayPushResponse>, PushKey {

  companion object {
    private val sWire: Wire by lazy { Wire() }
    /**
     * 消息到达
     */
    private const val MSG_ARRIVED_PASS = 3
  }

  override fun generateKey() =
    PushKey.Creator.createPushMsgKey(MsgType.kMsgTypeAppPushMessageReq.value).generateKey()

  override fun onReceive(response: ByteArrayPushResponse) {
    // The key already filters on this type, but the listener still checks it before parsing so any
    // other message is ignored.
    if (response.msgType == MsgType.kMsgTypeAppPushMessageReq.value) {
      // A payload that fails to parse yields null and is dropped, so a bad message never reaches
      // the network call.
      runCatching {
        sWire.parseFrom(response.originData, PushMsg::class.java)
      }.getOrNull()?.takeIf { it.p_id != null }?.also {
        updateMsgState("${it.p_id}")
      }
    }
  }

  /**
   * Reports delivery of one message as a GET with p_id, state 3 and the client token, and passes a
   * null callback so the result is ignored.
   */
  private fun updateMsgState(pid: String) {
    NetRequestManager.getInstance().send(
      NetParam.Builder()
        .setRequestType(NetRequestType.GET)
        .setHost(NetRequestManager.buildHostDelegate(SpiDepsApi.hostUrl()))
        .setPath("/server/msgmonitor/update")
        .setParams(PushFlavorConfig.fillPushParams(mutableMapOf<String, Any?>().apply {
          put("p_id", pid)
          put("state", MSG_ARRIVED_PASS)
          put("token", PushClient.getClient().option.token)
        }))
        .build(), null as com.didi.sdk.foundation.net.NetRequestCallback<Any>?
    )
  }
}
