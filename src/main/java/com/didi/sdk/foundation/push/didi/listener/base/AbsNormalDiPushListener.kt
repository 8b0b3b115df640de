package com.didi.sdk.foundation.push.didi.listener.base

import com.didi.sdk.foundation.protobuf.MsgType
import com.didi.sdk.tpush.protobuf.BinaryMsg
import com.squareup.wire.Message
import java.io.IOException

abstract class AbsNormalDiPushListener<PayloadMsgType : Message> : AbsDiPushListener<PayloadMsgType>() {
    // kMsgTypeCdntSvrDownReq carries the payload directly; other types wrap it in a BinaryMsg.
    @Throws(IOException::class)
    final override fun parseMessage(data: ByteArray): PayloadMsgType? {
        return when (getMsgType()) {
            // This message type is parsed straight into payloadClass.
            MsgType.kMsgTypeCdntSvrDownReq.value -> wire.parseFrom<PayloadMsgType>(data, payloadClass)
            else -> {
                // Other types arrive wrapped, so the BinaryMsg envelope is parsed first and its
                // payload bytes are then parsed into payloadClass.
                val binaryMsg = wire.parseFrom<BinaryMsg>(data, BinaryMsg::class.java)
                val payload = binaryMsg.payload.toByteArray()
                return wire.parseFrom(payload, payloadClass)
            }
        }
    }

}
