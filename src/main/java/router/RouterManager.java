package router;

import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

import order.OrderState;

/** The order being served, as the location report reads it from the serving order cache. */
public final class RouterManager {

    private static final RouterManager INSTANCE = new RouterManager();

    private final Router router = new Router();

    private RouterManager() {
    }

    public static RouterManager getInstance() {
        return INSTANCE;
    }

    /** The driver serves an order now. */
    public boolean isInService() {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        return order != null && order.isServingStatus();
    }

    public Router getRouter() {
        return router;
    }

    public static final class Router {

        /** The current order's state; null when no order is served. */
        public OrderState getOrderState() {
            NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
            return order != null ? new OrderState(order) : null;
        }

        /** The local billing data of the first order of the travel that has some; null when none has. */
        public String queryCarpoolData(String travelId) {
            for (NOrderInfo order : OrderCache.getInstance().getOrdersByTravel(travelId)) {
                String data = OrderCache.getInstance().getPlusData(order.getOrderId());
                if (data != null && !data.isEmpty()) {
                    return data;
                }
            }
            return null;
        }

        /** The local billing data of the order. */
        public String queryNonCarpoolData(String orderId) {
            return OrderCache.getInstance().getPlusData(orderId);
        }
    }
}
