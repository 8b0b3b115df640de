package com.didi.sdk.business.core.orderselector.api;

import spi.ServiceLoader;

/** The order selector as other parts see it: whether the driver is grabbing an order there. */
public final class OrderSelectorManager {

    private static final OrderSelectorManager INSTANCE = new OrderSelectorManager();

    private final OrderSelectorBusinessServiceProvider provider =
            ServiceLoader.load(OrderSelectorBusinessServiceProvider.class).get();

    public static OrderSelectorManager getInstance() {
        return INSTANCE;
    }

    public boolean isSelecting() {
        return provider != null && provider.isStrivingOrder();
    }
}
