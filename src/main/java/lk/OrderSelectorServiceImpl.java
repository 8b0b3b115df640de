package lk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.PageTracker;
import com.didi.sdk.business.api.ActivityTracker;
import com.didi.sdk.business.core.orderselector.api.OrderSelectorBusinessServiceProvider;
import com.didi.sdk.business.core.orderselector.view.OrderSelectorActivity;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderListFragment;
import com.didi.sdk.business.core.orderselector.view.instant_list.InstantOrderSubFragment;
import com.didi.sdk.business.core.orderselector.view.timefence.TimeFenceInterceptFragment;
import com.didi.sdk.tools.utils.ActivityUtils;

import spi.ServiceProvider;

/**
 * Registers this class as the implementation of OrderSelectorBusinessServiceProvider.
 */
@ServiceProvider(OrderSelectorBusinessServiceProvider.class)
public class OrderSelectorServiceImpl implements OrderSelectorBusinessServiceProvider {

    public static final String TAG = "OrderSelectorBusinessSe";


    /**
     * A single resolver instance is shared by every caller of getPages.
     */
    public final PageTracker.PageNameResolver pages = new PageNameResolverImpl();
    /**
     * Both LiveData fields stay null until their setters are called, which is why their getters
     * are Nullable.
     */
    public LiveData<CyborgDiversionInfo> cyborgDiversionInfo;
    public LiveData<StrivingStatus> strivingStatus;

    @Override
    public void setStrivingStatus(@NonNull LiveData<StrivingStatus> strivingStatus) {
        this.strivingStatus = strivingStatus;
    }

    @Override
    public boolean isStrivingOrder() {
        AppLogger.getInstance().info(TAG, "orderselector isStrivingOrder");
        FragmentActivity topAct = ActivityTracker.getInstance().getTopActivity();
        // Only a live OrderSelectorActivity on top can report striving. A null, dead or different
        // top activity yields false.
        if (topAct instanceof OrderSelectorActivity &&
                !ActivityUtils.isActivityDead(topAct)) {
            boolean isStrivingOrder = ((OrderSelectorActivity) topAct).isStrivingOrder();
            AppLogger.getInstance().info(TAG, "orderselector activity state is legal, isStrivingOrder: " + isStrivingOrder);
            return isStrivingOrder;
        }
        return false;
    }

    @NonNull
    @Override
    public PageTracker.PageNameResolver getPages() {
        return pages;
    }

    @Nullable
    @Override
    public LiveData<CyborgDiversionInfo> getCyborgDiversionInfo() {
        return cyborgDiversionInfo;
    }

    @Override
    public void setCyborgDiversionInfo(@NonNull LiveData<CyborgDiversionInfo> cyborgDiversionInfo) {
        this.cyborgDiversionInfo = cyborgDiversionInfo;
    }

    @Nullable
    @Override
    public LiveData<StrivingStatus> getStrivingStatus() {
        return strivingStatus;
    }

    public static class PageNameResolverImpl implements PageTracker.PageNameResolver {

        @Override
        public String getFragmentPageName(Fragment fragment) {
            // Both instant list fragments report the same page name, so they are tracked as one
            // page.
            if (fragment instanceof InstantOrderListFragment
                    || fragment instanceof InstantOrderSubFragment) {

                return "order_selector_instant_list";
            }
            if (fragment instanceof TimeFenceInterceptFragment) {

                return "order_selector_instant_intercept";
            }

            // Fragments other than those listed get no page name from this resolver.
            return null;
        }

        @Override
        public String getActivityPageName(Activity act) {
            if (act instanceof OrderSelectorActivity) {
                return "order_selector";
            }
            // Any activity other than OrderSelectorActivity gets no page name.
            return null;
        }
    }


    @Override
    public void openOrderSelector(int type, Context context, String module, @Nullable String orderId, @Nullable String userId, @Nullable String phone) {
        Intent intent = new Intent(context, OrderSelectorActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void closeOrderSelector(Activity activity) {
        OrderSelectorActivity.close(activity);
    }


}
