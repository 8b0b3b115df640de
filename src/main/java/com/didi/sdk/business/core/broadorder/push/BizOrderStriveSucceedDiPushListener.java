package com.didi.sdk.business.core.broadorder.push;

import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;

/** The server's word that the order went to this driver. */
public class BizOrderStriveSucceedDiPushListener extends BroadOrderPushReceiver<BroadOrderStriveResult> {

    public static final int PUSH_ID = 10004;

    public BizOrderStriveSucceedDiPushListener() {
        super(PUSH_ID, BroadOrderStriveResult.class);
    }

    @Override
    protected void onMessage(BroadOrderStriveResult result) {
        BroadOrderManager.getInstance().getCache().postResultStriveSucceed(result);
    }
}
