package com.didi.sdk.business.core.broadorder.push;

import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;

/** The passenger cancelled an offered order. */
public class BizOrderCancelledPushReceiver extends BroadOrderPushReceiver<BroadOrderResultCancelled> {

    public static final int PUSH_ID = 10002;

    public BizOrderCancelledPushReceiver() {
        super(PUSH_ID, BroadOrderResultCancelled.class);
    }

    @Override
    protected void onMessage(BroadOrderResultCancelled result) {
        BroadOrderManager.getInstance().getCache().postResultOrderCanceledFromPush(result);
    }
}
