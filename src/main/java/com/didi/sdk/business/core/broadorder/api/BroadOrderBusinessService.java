package com.didi.sdk.business.core.broadorder.api;

import android.app.Activity;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;

import spi.ServiceLoader;

/**
 * Facade over the registered broadcast-order provider (META-INF/services). Without one, it
 * answers "no order, not broadcasting" and resolves no page.
 */
public final class BroadOrderBusinessService implements BroadOrderBusinessServiceProvider {

    private static final PageNameResolver NO_NAME = fragment -> null;
    private static final PageTypeResolver NO_TYPE = new PageTypeResolver() {
        @Override
        public String getActivityPageType(Activity activity) {
            return null;
        }

        @Override
        public String getFragmentPageType(Fragment fragment) {
            return null;
        }
    };

    private final BroadOrderBusinessServiceProvider provider;

    private BroadOrderBusinessService() {
        provider = ServiceLoader.load(BroadOrderBusinessServiceProvider.class).get();
    }

    public static BroadOrderBusinessService getInstance() {
        return Holder.INSTANCE;
    }

    @Override
    public IBroadOrderCache getBroadOrderCache() {
        return provider != null ? provider.getBroadOrderCache() : null;
    }

    @Override
    public void reportFilteredOrder(BroadOrderI order, int filterType) {
        if (provider != null) {
            provider.reportFilteredOrder(order, filterType);
        }
    }

    @Override
    public boolean isInBroadOrderPage(Activity activity) {
        return provider != null && provider.isInBroadOrderPage(activity);
    }

    @Override
    public boolean isBlockedPage(Activity activity) {
        return provider != null && provider.isBlockedPage(activity);
    }

    @Override
    public boolean isBroadcasting() {
        return provider != null && provider.isBroadcasting();
    }

    @Nullable
    @Override
    public BroadOrderI getCurrentBroadOrder() {
        return provider != null ? provider.getCurrentBroadOrder() : null;
    }

    @Override
    public PageNameResolver getPageNameResolver() {
        PageNameResolver resolver = provider != null ? provider.getPageNameResolver() : null;
        return resolver != null ? resolver : NO_NAME;
    }

    @Override
    public PageTypeResolver getPageTypeResolver() {
        PageTypeResolver resolver = provider != null ? provider.getPageTypeResolver() : null;
        return resolver != null ? resolver : NO_TYPE;
    }

    private static final class Holder {
        static final BroadOrderBusinessService INSTANCE = new BroadOrderBusinessService();
    }
}
