package com.peltelin.driver.order_serving.serving.util;

import android.app.Activity;

import com.didi.sdk.business.api.HostConfig;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.ProductService;
import com.didi.sdk.business.api.UnifiedTracker;
import com.didi.sdk.business.api.WebRoute;
import com.didi.sdk.tools.utils.ActivityUtil;
import com.didi.sdk.tools.utils.TextUtil;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;

/**
 * The operations a driver can take on a serving order: the operate panel (the trip's
 * "more operations" page, order_serving_more) and the order's operation web page.
 */
public final class OperateUtils {

    private static final String TAG = "OperateUtils -> ";
    private static final OperateUtils INSTANCE = new OperateUtils();

    private OperateUtils() {
    }

    public static OperateUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Opens the operate panel of order oid over top, with the order's travel when the cache knows
     * it. Returns false when there is no order id or no live screen to show it on.
     */
    public boolean open(Activity top, String oid) {
        if (TextUtil.isEmpty(oid) || ActivityUtil.isInvalid(top)) {
            AppLogger.getInstance().info(TAG + "open: no order or no screen, oid=" + oid);
            return false;
        }
        NOrderInfo order = OrderCache.getInstance().getOrder(oid);
        String travelId = order != null ? order.getTravelId() : null;
        return TravelDetailFragment.open(top, oid, travelId);
    }

    /**
     * Opens the operation page of order oid (the operation URL, with the order and the product in
     * the query). Returns false when there is no order id, no live screen or no operation URL.
     */
    public boolean operate(Activity activity, String oid) {
        String url = HostConfig.getInstance().getOperationUrl();
        if (TextUtil.isEmpty(oid) || ActivityUtil.isInvalid(activity) || TextUtil.isEmpty(url)) {
            AppLogger.getInstance().info(TAG + "operate: no order, screen or url, oid=" + oid);
            return false;
        }
        return UnifiedTracker.getInstance().openUrl(activity, url,
                new WebRoute.Options.Builder()
                        .setQuery("oid=" + oid + "&product=" + ProductService.getInstance().getProductId())
                        .setOpenType(1).build());
    }
}
