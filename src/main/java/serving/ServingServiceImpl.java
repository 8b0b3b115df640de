package serving;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.BusinessContext;
import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.PageNameRegistry;
import com.didi.sdk.business.api.serving.CancelProcessor;
import com.didi.sdk.business.view.BaseRawActivity;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.OrderServingActivity;
import com.peltelin.driver.order_serving.cancel.CancelModel;
import com.peltelin.driver.order_serving.cancel.OrderCancelManager;
import com.peltelin.driver.order_serving.cancelconfirm.CancelPageCurrentCache;
import com.peltelin.driver.order_serving.modifydestination.ModifyDestinationHelper;
import com.peltelin.driver.order_serving.orderbill.BaseOrderBillFragment;
import com.peltelin.driver.order_serving.serving.GoPickFragment;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.util.CancelUtil;
import com.peltelin.driver.order_serving.serving.util.FlowServingOrderUtils;
import com.peltelin.driver.order_serving.serving.util.OperateUtils;
import com.peltelin.driver.order_serving.serving.util.PendingOrderUtil;
import com.peltelin.driver.order_serving.traveldetail.TravelDetailFragment;
import com.peltelin.driver.order_serving.tripend.view.TripEndActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

// Registered as the provider of the serving service
@spi.ServiceProvider(servingapi.ServingService.class)
public class ServingServiceImpl implements servingapi.ServingService {
    /**
     * Each sub-service is created once with this provider, so the getters always return the same
     * instance.
     */
    public final servingapi.ServingOrderProvider orderProvider = new OrderProviderImpl();

    public final servingapi.PendingOrderService pendingOrderService = new PendingOrderServiceImpl();

    public final servingapi.ServingRouter servingRouter = new ServingRouterImpl();

    public final servingapi.ServingComponentService componentService = new ComponentServiceImpl();

    public final servingapi.TripEndService tripEndService = new TripEndServiceImpl();

    public final CancelProcessor cancelProcessor = new CancelProcessorImpl();

    public final PageNameRegistry.Resolver pageNameResolver = new PageNameResolver();

    @Override
    public void cancelOrder(String oid) {
        CancelUtil.cancelOrder(oid, null, null);
    }

    @Override
    public boolean isServing() {
        // Serving needs both a cached order and a logged-in user; either one missing gives false.
        return getOrderProvider().getLatestOrder() != null && hasUserInfo();
    }

    @Override
    @NonNull
    public CancelProcessor getCancelProcessor() {
        return cancelProcessor;
    }

    @Override
    @NonNull
    public servingapi.TripEndService getTripEndService() {
        return tripEndService;
    }

    @Override
    public void openOperatePanel(Activity top, String oid) {
        OperateUtils.getInstance().open(top, oid);
    }

    @Override
    @NonNull
    public servingapi.ServingComponentService getComponentService() {
        return componentService;
    }

    @Override
    public void handlePageState(FragmentActivity top, String state) {
    }

    @Override
    @NonNull
    public PageNameRegistry.Resolver getPageNameResolver() {
        return pageNameResolver;
    }

    @Override
    public boolean isActivityClosed(Activity activity) {
        // Only BaseRawActivity exposes finishing/destroyed state; any other activity, null
        // included, counts as open.
        boolean isBaseRawActivity = activity instanceof BaseRawActivity;
        boolean closed = false;
        if (isBaseRawActivity) {
            BaseRawActivity rawActivity = (BaseRawActivity) activity;
            if (rawActivity.isActivityFinishing() || rawActivity.isActivityDestroyed()) {
                closed = true;
            }
        }
        return closed;
    }

    @Override
    public boolean isFeatureEnabled() {
        // Hard-wired off, so callers gating on this feature never enable it.
        return false;
    }

    @Override
    public boolean hasUserInfo() {
        return com.didi.sdk.business.api.UserInfoService.getInstance().getUserInfo() != null;
    }

    @Override
    @NonNull
    public servingapi.ServingRouter getServingRouter() {
        return servingRouter;
    }

    @Override
    public boolean isModifyDestinationEnabled() {
        return ModifyDestinationHelper.isEnabled();
    }

    @Override
    @NonNull
    public servingapi.PendingOrderService getPendingOrderService() {
        return pendingOrderService;
    }

    @Override
    public void release() {
    }

    @Override
    @NonNull
    public servingapi.ServingOrderProvider getOrderProvider() {
        return orderProvider;
    }

    @Override
    public void sendFinishOrContinueOrderBroadcast() {
        // Sent through LocalBroadcastManager, so only receivers in this app process see it.
        Intent intent = new Intent("FINISH_OR_CONTINUE_ORDER_ACTION");
        LocalBroadcastManager.getInstance(BusinessContext.getInstance().getAppContext())
                .sendBroadcast(intent);
    }

    public static class OrderProviderImpl implements servingapi.ServingOrderProvider {
        @Override
        public boolean containsOrder(String oid) {
            return OrderCache.getInstance().containsOrder(oid);
        }

        @Override
        public String getTravelId(String orderId) {
            order.ServingOrder servingOrder = getOrder(orderId);
            return servingOrder != null ? servingOrder.getTravelId() : null;
        }

        @Override
        public String getSerialOrderId(String orderId) {
            return OrderCache.getInstance().getSerialOrderId(orderId);
        }

        @Override
        public void removeOrder(String orderId) {
            // The false flag is passed to the cache as given on every removal through this
            // provider.
            OrderCache.getInstance().removeOrder(orderId, false);
        }

        @Override
        public String getCurrentOrderId() {
            IMServiceProvider.IMOrder imOrder = getCurrentOrder();
            return imOrder != null ? imOrder.getOrderId() : null;
        }

        @Override
        public String getAvailableOrderId() {
            IMServiceProvider.IMOrder imOrder = getAvailableOrder();
            return imOrder != null ? imOrder.getOrderId() : null;
        }

        /**
         * Not backed by the cache: always null, so callers must handle a null list.
         */
        @Override
        public List<? extends order.ServingOrder> getOrdersByTravelId(String travelId) {
            return null;
        }

        /**
         * Always null for any travel id.
         */
        @Override
        public String getTravelOrderId(String travelId) {
            return null;
        }

        @Override
        public order.ServingOrder getCurrentOrder() {
            return OrderCache.getInstance().getCurrentOrder();
        }

        /**
         * Prefers the current order and falls back to the latest; null only when both are absent.
         */
        @Override
        public order.ServingOrder getAvailableOrder() {
            order.ServingOrder servingOrder = getCurrentOrder();
            return servingOrder == null ? getLatestOrder() : servingOrder;
        }

        @Override
        public void putSerialOrderId(String oid, String serialOid) {
            OrderCache.getInstance().setSerialOid(oid, serialOid);
        }

        @Override
        public order.ServingOrder getOrder(String orderId) {
            return OrderCache.getInstance().getOrder(orderId);
        }

        @Override
        public String getLatestOrderId() {
            IMServiceProvider.IMOrder imOrder = getLatestOrder();
            return imOrder != null ? imOrder.getOrderId() : null;
        }

        @Override
        public order.ServingOrder getLatestOrder() {
            return OrderCache.getInstance().getCurrentRunningOrder();
        }

        @Override
        public String getCancelPageOrderId() {
            return CancelPageCurrentCache.INSTANCE.getOrderId();
        }
    }

    public static class PendingOrderServiceImpl implements servingapi.PendingOrderService {
        @Override
        public boolean hasPendingOrder() {
            return PendingOrderUtil.hasPendingOrder();
        }

        @Override
        public void checkPendingOrder(@Nullable servingapi.PendingOrderService.Callback listener) {
            // A null listener is passed on as null rather than wrapped, since the adapter takes a
            // non-null callback.
            PendingOrderUtil.checkPendingOrder(listener == null ? null : new PendingOrderCallbackAdapter(listener));
        }

        @Override
        public void clearPendingOrder() {
            PendingOrderUtil.clearPendingOrder();
        }
    }

    /**
     * Every openServing overload ends in one of the two FlowServingOrderUtils calls, with missing
     * arguments filled as null travel id, null extras or showLoading true.
     */
    public static class ServingRouterImpl implements servingapi.ServingRouter {
        @Override
        public void openServing(@NonNull String oid, @Nullable String travelId, boolean showLoading,
                @Nullable servingapi.ServingRouter.Callback callback) {
            openServing(oid, travelId, showLoading, null, callback);
        }

        @Override
        public void refreshServing(String oid) {
        }

        @Override
        public void openServing(@NonNull String oid, @Nullable String travelId, boolean showLoading,
                @Nullable Bundle extras, @Nullable servingapi.ServingRouter.Callback callback) {
            FlowServingOrderUtils.openServing(oid, travelId, showLoading, extras, callback);
        }

        @Override
        public void openServing(@NonNull String oid, boolean showLoading,
                @Nullable servingapi.ServingRouter.Callback callback) {
            openServing(oid, null, showLoading, callback);
        }

        @Override
        public void openServing(order.ServingOrder orderI) {
            openServing(orderI, null);
        }

        @Override
        public void openServing(@NonNull String oid, boolean showLoading, @Nullable Bundle extras,
                @Nullable servingapi.ServingRouter.Callback callback) {
            openServing(oid, null, showLoading, extras, callback);
        }

        @Override
        public void openServing(@NonNull String oid, @Nullable String travelId) {
            // The two-argument form shows loading and sends no extras and no callback.
            openServing(oid, travelId, true, null, null);
        }

        @Override
        public void closeServing(String oid) {
        }

        @Override
        public void openServing(@NonNull String oid) {
            openServing(oid, null);
        }

        @Override
        public void openServing(order.ServingOrder orderI, @Nullable Bundle extras) {
            FlowServingOrderUtils.openServing(orderI, extras);
        }
    }

    public static class ComponentServiceImpl implements servingapi.ServingComponentService {
    }

    public static class TripEndServiceImpl implements servingapi.TripEndService {
        @Override
        public void openTripEnd(Context context, int scene, String orderId, String travelId) {
            TripEndActivity.start(context, scene, orderId, travelId);
        }

        @Override
        public void finishTripEnd(boolean needStartOff) {
            // The action and extra names are a contract with the receiver on the trip-end page;
            // keep them in sync.
            Intent intent = new Intent("action_finish_trip_end_page");
            intent.putExtra("params_need_start_off", needStartOff);
            BroadcastUtil.sendBroadcast(intent);
        }
    }

    /**
     * Driver and passenger cancels are acted on; consumer registration does nothing.
     */
    public static class CancelProcessorImpl implements CancelProcessor {
        @Override
        public void onPassengerCancel(CancelProcessor.PassengerCancelOrderMsg msg) {
            // As the driver's cancel in OrderCancelManager: the order leaves the serving cache and
            // the app is told by the "action_order_cancel_by_passenger" broadcast (params_oid).
            if (msg != null && !TextUtils.isEmpty(msg.getOrderId())) {
                OrderCache.getInstance().removeOrder(msg.getOrderId(), false);
                Intent intent = new Intent("action_order_cancel_by_passenger");
                intent.putExtra("params_oid", msg.getOrderId());
                intent.putExtra("params_travel_id", msg.travelId);
                BroadcastUtil.sendBroadcast(intent);
            }
        }

        @Override
        public void addCancelMsgConsumer(@NonNull CancelProcessor.OrderCancelMsgConsumer orderCancelMsgConsumer) {
        }

        @Override
        public void onDriverCancel(CancelProcessor.DriverCancelOrderMsg msg) {
            // A null message is ignored, so no cancel reaches the manager.
            if (msg != null) {
                CancelModel model = new CancelModel();
                model.oid = msg.getOrderId();
                // The travel id and success flag are copied as given; only the order id goes
                // through a getter.
                model.travelId = msg.travelId;
                model.isSuccess = msg.isSuccess;
                OrderCancelManager.getInstance().handleCancel(model);
            }
        }

        @Override
        public void removeCancelMsgConsumer(@NonNull CancelProcessor.OrderCancelMsgConsumer orderCancelMsgConsumer) {
        }

        @Override
        public void onCancelClosed(Context context, String orderId) {
        }
    }

    /**
     * The passenger's cancel, a common push message of type TYPE_CANCELLED_BY_PASSENGER whose
     * content is {"oid": ..., "travel_id": ...}, goes to the serving service's cancel processor.
     */
    @spi.ServiceProvider(bh.PushListener.class)
    public static class PassengerCancelPushListener implements bh.PushListener {
        @Override
        public int getMsgType() {
            return bh.PushService.MessageType.TYPE_CANCELLED_BY_PASSENGER;
        }

        @Override
        public void onMessage(String msg) {
            CancelProcessor.PassengerCancelOrderMsg cancel = new CancelProcessor.PassengerCancelOrderMsg();
            try {
                JSONObject content = new JSONObject(msg);
                cancel.orderId = content.optString("oid");
                cancel.travelId = content.optString("travel_id", null);
            } catch (JSONException e) {
                return;
            }
            spi.ServiceLoader.load(servingapi.ServingService.class).get().getCancelProcessor().onPassengerCancel(cancel);
        }
    }

    /**
     * Maps known screens to page names; any other screen gives null, so callers must allow for no
     * name.
     */
    public static class PageNameResolver implements PageNameRegistry.Resolver {
        @Override
        public String getPageName(Fragment fragment) {
            if (fragment instanceof GoPickFragment) {
                // GoPickFragment and OrderServingActivity share the name order_serving, so they
                // report as the same page.
                return "order_serving";
            }
            if (fragment instanceof BaseOrderBillFragment) {
                return "order_serving_bill";
            }
            if (fragment instanceof TravelDetailFragment) {
                return "order_serving_more";
            }
            return null;
        }

        @Override
        public String getPageName(Activity activity) {
            if (activity instanceof OrderServingActivity) {
                return "order_serving";
            }
            if (activity instanceof TripEndActivity) {
                return "trip_end";
            }
            return null;
        }
    }

    /**
     * Forwards each pending-order check result unchanged to the service-level callback.
     */
    public static class PendingOrderCallbackAdapter implements PendingOrderUtil.PendingOrderCheckCallback {
        public servingapi.PendingOrderService.Callback callback;

        public PendingOrderCallbackAdapter(@NonNull servingapi.PendingOrderService.Callback listener) {
            callback = listener;
        }

        @Override
        public void onPendingOrder(@NonNull String orderId) {
            callback.onPendingOrder(orderId);
        }

        @Override
        public void onNoPendingOrder() {
            callback.onNoPendingOrder();
        }

        @Override
        public void onCheckFailed() {
            callback.onCheckFailed();
        }
    }
}
