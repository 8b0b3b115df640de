package com.didi.sdk.business.core.broadorder.push;

import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;

/** The server's word that the driver's grab failed. */
public class BizOrderStriveFailDiPushListener extends BroadOrderPushReceiver<BroadOrderStriveResult> {

    public static final int PUSH_ID = 10003;

    public BizOrderStriveFailDiPushListener() {
        super(PUSH_ID, BroadOrderStriveResult.class);
    }

    @Override
    protected void onMessage(BroadOrderStriveResult result) {
        BroadOrderManager.getInstance().getCache().postResultStrivedFailed(result);
    }
}
