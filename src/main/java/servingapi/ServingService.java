package servingapi;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.PageNameRegistry;
import com.didi.sdk.business.api.serving.CancelProcessor;

/** The serving part as a service: its orders, router, pending orders, trip end and cancel handling. */
public interface ServingService {

    void cancelOrder(String oid);

    boolean isServing();

    @NonNull
    CancelProcessor getCancelProcessor();

    @NonNull
    TripEndService getTripEndService();

    void openOperatePanel(Activity top, String oid);

    @NonNull
    ServingComponentService getComponentService();

    void handlePageState(FragmentActivity top, String state);

    @NonNull
    PageNameRegistry.Resolver getPageNameResolver();

    boolean isActivityClosed(Activity activity);

    boolean isFeatureEnabled();

    boolean hasUserInfo();

    @NonNull
    ServingRouter getServingRouter();

    boolean isModifyDestinationEnabled();

    @NonNull
    PendingOrderService getPendingOrderService();

    void release();

    @NonNull
    ServingOrderProvider getOrderProvider();

    void sendFinishOrContinueOrderBroadcast();
}
