package dh;

import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/** Where the order being served is found: the order cache of the serving page. */
public final class OrderCenter {

    private static final OrderCenter INSTANCE = new OrderCenter();

    private OrderCenter() {
    }

    public static OrderCenter getInstance() {
        return INSTANCE;
    }

    public OrderCache getOrderRepository() {
        return OrderCache.getInstance();
    }
}
