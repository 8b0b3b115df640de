package com.didi.sdk.business.core.broadorder;

import android.app.Activity;

import androidx.annotation.Nullable;

import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessServiceProvider;
import com.didi.sdk.business.core.broadorder.api.model.BroadOrderI;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.view.BroadOrderActivity;

/**
 * The broadcast-order business (META-INF/services): BroadOrderManager, which starts with it and then takes
 * the order pushes.
 */
@spi.ServiceInfo(BroadOrderBusinessServiceProvider.class)
public class BroadOrderBusinessServiceProviderImpl implements BroadOrderBusinessServiceProvider {

    private final BroadOrderManager manager = BroadOrderManager.getInstance();

    @Override
    public IBroadOrderCache getBroadOrderCache() {
        return manager.getCache();
    }

    @Override
    public void reportFilteredOrder(BroadOrderI order, int filterType) {
        manager.sendFilterRequest(order, filterType);
    }

    @Override
    public boolean isInBroadOrderPage(Activity activity) {
        return activity instanceof BroadOrderActivity;
    }

    @Override
    public boolean isBlockedPage(Activity activity) {
        return manager.canShowOnActivity(activity);
    }

    @Override
    public boolean isBroadcasting() {
        return manager.hasOrder();
    }

    @Nullable
    @Override
    public BroadOrderI getCurrentBroadOrder() {
        return manager.getCache().getOrder();
    }

    @Override
    public PageNameResolver getPageNameResolver() {
        return null;
    }

    @Override
    public PageTypeResolver getPageTypeResolver() {
        return null;
    }
}
