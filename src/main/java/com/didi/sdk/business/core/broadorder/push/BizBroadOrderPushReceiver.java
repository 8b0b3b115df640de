package com.didi.sdk.business.core.broadorder.push;

import com.didi.sdk.business.core.broadorder.BroadOrderManager;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;

/** An order offered to the driver; its countdown runs from now. */
public class BizBroadOrderPushReceiver extends BroadOrderPushReceiver<BroadOrder> {

    public static final int PUSH_ID = 10001;

    public BizBroadOrderPushReceiver() {
        super(PUSH_ID, BroadOrder.class);
    }

    @Override
    protected void onMessage(BroadOrder order) {
        order.receiveTime = System.currentTimeMillis();
        BroadOrderManager.getInstance().onBroadOrderReceived(order);
    }
}
