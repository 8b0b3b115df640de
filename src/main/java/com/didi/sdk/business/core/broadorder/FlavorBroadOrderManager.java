package com.didi.sdk.business.core.broadorder;

import com.didi.sdk.business.api.AppLifecycleManager;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil;
import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;
import com.didi.sdk.tools.utils.Schedulers;

/** Shows a broadcast order to the driver: the broadcast-order page, unless the page on top takes no new orders;
 * the order ends when its countdown runs out. */
public final class FlavorBroadOrderManager {

    private FlavorBroadOrderManager() {
    }

    public static void processBroadOrderToBeShown(BroadOrder order) {
        if (order.mCountdown > 0) {
            Schedulers.postDelayed(BroadOrderManager.getInstance().getTimeoutTask(),
                    Math.max(0L, order.receiveTime + order.mCountdown * 1000L - System.currentTimeMillis()));
        }
        if (!BroadOrderManager.getInstance().canShowOnActivity(AppLifecycleManager.getInstance().getTopActivity())) {
            return;
        }
        BroadOrderTechOmegaUtil.startBroadOrderPageMonitor(order.getOid());
        BroadOrderActivity.start(AppLifecycleManager.getInstance().getTopActivity());
    }
}
