package router;

import com.didi.sdk.business.api.UserManager;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import serving.ServingInfo;

/** The serving page's router: what it serves now (the current order of the serving cache). */
public final class ServingRouterManager {

    private static final ServingRouterManager INSTANCE = new ServingRouterManager();
    private final Router router = new Router();

    private ServingRouterManager() {
    }

    public static ServingRouterManager getInstance() {
        return INSTANCE;
    }

    public Router getRouter() {
        return router;
    }

    public static final class Router {
        /** Empty ids while nothing is served. */
        public ServingInfo getServingInfo() {
            NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
            return new ServingInfo(order != null ? order.mOrderId : null, order != null ? order.getTravelId() : null,
                    String.valueOf(UserManager.getInstance().getId()));
        }
    }
}
