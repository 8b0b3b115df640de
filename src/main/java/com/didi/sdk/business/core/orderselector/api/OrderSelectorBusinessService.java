package com.didi.sdk.business.core.orderselector.api;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import spi.ServiceLoader;

/**
 * Services of the order-selector module that other pages ask for. Its pages are named by the
 * resolvers the module registers
 * (META-INF/services/com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessService$PageNameResolver),
 * then by the registered {@link OrderSelectorBusinessServiceProvider}.
 */
public final class OrderSelectorBusinessService {

    /** Tracking name of an order-selector page; null for other pages. */
    public interface PageNameResolver {
        @Nullable
        String resolvePageName(@Nullable Fragment fragment);
    }

    private static final OrderSelectorBusinessService INSTANCE = new OrderSelectorBusinessService();

    private final List<PageNameResolver> resolvers = new ArrayList<>();
    private final PageNameResolver chain = fragment -> {
        for (PageNameResolver r : resolvers) {
            String name = r.resolvePageName(fragment);
            if (name != null) {
                return name;
            }
        }
        return null;
    };

    private OrderSelectorBusinessService() {
        for (PageNameResolver r : ServiceLoader.load(PageNameResolver.class)) {
            resolvers.add(r);
        }
        OrderSelectorBusinessServiceProvider provider = ServiceLoader.load(OrderSelectorBusinessServiceProvider.class).get();
        if (provider != null) {
            resolvers.add(fragment -> provider.getPages().getFragmentPageName(fragment));
        }
    }

    public static OrderSelectorBusinessService getInstance() {
        return INSTANCE;
    }

    /** Asks the registered resolvers in turn; the first name wins. */
    public PageNameResolver getPageNameResolver() {
        return chain;
    }
}
