package com.didi.sdk.business.api;

import android.content.Intent;

import com.didi.sdk.foundation.protobuf.DriverMsgPayReq;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.squareup.wire.Wire;

import payrecord.PayRecordStore;

/**
 * The business side of a pay push: keeps the order's pay record and tells the app's pages
 * (ACTION_GET_PAYMENT with the order id, pay status and pay type text).
 */
public final class PayPushHandler {

    private static final PayPushHandler INSTANCE = new PayPushHandler();

    public static PayPushHandler getInstance() {
        return INSTANCE;
    }

    public void handle(DriverMsgPayReq msg) {
        String oid = Wire.get(msg.oid, DriverMsgPayReq.DEFAULT_OID);
        int payStatus = Wire.get(msg.pay_status, DriverMsgPayReq.DEFAULT_PAY_STATUS);
        PayRecordStore.getInstance().dataSource.save(new PayRecordStore.PayRecord(oid));
        Intent intent = new Intent("ACTION_GET_PAYMENT");
        intent.putExtra("params_oid", oid);
        intent.putExtra("params_pay_status", payStatus);
        intent.putExtra("params_pay_type_txt", msg.pay_type_txt);
        BroadcastUtil.sendBroadcast(intent);
    }
}
