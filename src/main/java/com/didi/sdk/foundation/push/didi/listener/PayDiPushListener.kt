package com.didi.sdk.foundation.push.didi.listener

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.foundation.protobuf.PushMessageType
import com.didi.sdk.foundation.push.didi.listener.base.AbsNormalDiPushListener
import com.squareup.wire.Wire

/**
 * Listener of the pay push (server downlink, payload DriverMsgPayReq); subclasses get each
 * message in onMessage on the main thread.
 */
abstract class PayDiPushListener : AbsNormalDiPushListener<DriverMsgPayReq>() {

    override fun messageType(): MsgType = MsgType.kMsgTypeCdntSvrDownReq

    override fun getPushMessageType(): PushMessageType? = null

    override fun getMsgClass(): Class<DriverMsgPayReq> = DriverMsgPayReq::class.java

    final override fun onReceive(wire: Wire, msg: DriverMsgPayReq) {
        onMessage(wire, msg)
    }

    abstract fun onMessage(wire: Wire, msg: DriverMsgPayReq)
}
