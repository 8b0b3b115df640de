package com.didi.sdk.foundation.pay

import android.text.TextUtils
import com.didi.sdk.business.api.PayPushHandler
import com.didi.sdk.foundation.protobuf.DriverMsgPayReq
import com.didi.sdk.foundation.push.didi.listener.PayDiPushListener
import com.didi.sdk.foundation.push.didi.listener.base.DiPushListener
import com.didi.sdk.foundation.tools.getStringRes
import com.squareup.wire.Wire
import payrecord.PayRecordStore
import spi.ServiceProvider

/**
 *  接收订单支付推送, 同一个 oid 的推送只处理一次
 */
@ServiceProvider(DiPushListener::class)
class BusinessPayPushReceiver : PayDiPushListener() {

    /**
     * An empty or missing oid is always handed on and never deduplicated; only a repeat of the
     * last cached oid is skipped.
     */
    override fun onMessage(wire: Wire, msg: DriverMsgPayReq) {
        val msgId: String = Wire.get(msg.oid, "")
        var isNewPushOid = !TextUtils.isEmpty(msgId)
        if (isNewPushOid) {
            isNewPushOid = !TextUtils.equals(msgId, sLastPushPayMsgOid)
        }

        if (isNewPushOid) {
            // 如果本地确实有这个订单的支付记录, 则缓存这个订单 id
            if (PayRecordStore.getInstance().dataSource.findByOid(msgId) != null) {
                // The oid is cached only when a local pay record exists, so a push for an unknown
                // order is handled again if it repeats.
                sLastPushPayMsgOid = msgId
            }

            // 交给业务模块处理这个支付推送
            PayPushHandler.getInstance().handle(msg)

            // 通知支付监听
            val hasPaied = getStringRes(R.string.has_paied)
            for (listener in PayServiceProviderImpl.LISTENERS) {
                listener.onPayPushed(msgId, true, hasPaied)
            }
        }
    }

    companion object {
        /**
         * Holds just one oid, so alternating oids A, B, A are all processed.
         */
        private var sLastPushPayMsgOid = ""
    }
}
