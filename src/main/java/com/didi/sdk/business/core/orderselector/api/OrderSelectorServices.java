package com.didi.sdk.business.core.orderselector.api;

import pagerouter.PageTypeRouter;

/**
 * Services of the order-selector module. Its page types come from the resolvers the module registers
 * (META-INF/services/com.didi.sdk.business.core.orderselector.api.OrderSelectorServices$PageTypeResolver).
 */
public final class OrderSelectorServices {

    /** Page type of the order-selector pages. */
    public interface PageTypeResolver extends PageTypeRouter.PageTypeResolver {
    }

    private static final OrderSelectorServices INSTANCE = new OrderSelectorServices();

    private final PageTypeRouter.PageTypeResolver resolver =
            PageTypeRouter.of(PageTypeRouter.registered(PageTypeResolver.class));

    private OrderSelectorServices() {
    }

    public static OrderSelectorServices getInstance() {
        return INSTANCE;
    }

    public PageTypeRouter.PageTypeResolver getPageTypeResolver() {
        return resolver;
    }
}
