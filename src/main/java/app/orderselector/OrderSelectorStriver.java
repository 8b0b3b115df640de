package app.orderselector;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.didi.sdk.business.api.BusinessSdk;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.core.broadorder.api.BroadOrderBusinessService;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.carstatus.api.OnlineStateBusinessServiceProvider;
import com.didi.sdk.business.core.orderselector.model.SelectableOrderGrabResult;
import com.didi.sdk.util.NetworkUtil;
import pk.StriveParams;
import pk.StriveRequest;

/**
 * 抢单相关API:根据用户选择的订单参数进行抢单
 *
 * 1.监听订单被抢/取消的回调
 */
public class OrderSelectorStriver extends BaseOrderStriver {

    public static final String LOG_TAG = "OrderSelectorStriver -> ";

    public final StriveListener listener;
    public BroadOrder order;
    public final IBroadOrderCache orderCache;

    public final StriveCallback striveCallback = new StriveOrderCallback();

    public OrderSelectorStriver(final StriveListener listener) {
        super();
        orderCache = BroadOrderBusinessService.getInstance().getBroadOrderCache();
        this.listener = listener;
    }

    /**
     * 抢单结果监听器，包括抢单成功、抢单失败原因等
     */
    public interface StriveListener {
        /**
         * 已经有一个订单正在抢单中
         *
         * @param orderShow 证明正在抢单中的订单
         * @param requestOrder 请求准备抢单的订单
         */
        void onOrderConflict(BroadOrder orderShow, BroadOrder requestOrder);

        void onStartStrive(BroadOrder order);

        void onStriveSucceed(BroadOrder order, SelectableOrderGrabResult grabResult);

        void onOrderStrived(SelectableOrderGrabResult grabResult);

        void onDisallow(StriveRequest request, SelectableOrderGrabResult.Data data);

        void onOtherStriveResult(SelectableOrderGrabResult grabResult);

        void onOrderCanceled(SelectableOrderGrabResult grabResult);

        void onNetworkUnavailable();

        void onStartOffIntercept(StriveRequest request, OnlineStateBusinessServiceProvider.SetOnlineStatusResponse data);
    }

    /**
     * 抢单结果回调
     */
    public class StriveOrderCallback implements StriveCallback {

        public static final String CALLBACK_TAG = "StriveOrderCallback -> ";

        @Override
        public void onOrderStrived(@NonNull final SelectableOrderGrabResult grabResult) {
            // order is cleared by performOnGrabFinish, so a null here means a result for this
            // strive was already delivered, either through this callback or through
            // resultListener. The guard makes only the first result reach the listener.
            if (order == null) return;//当前订单不存在说明已经抢过单
            AppLogger.getInstance().debug(CALLBACK_TAG + "onOrderStrived");
            listener.onOrderStrived(grabResult);
            performOnGrabFinish();
        }

        @Override
        public void onDisallow(final StriveRequest request, @NonNull final SelectableOrderGrabResult.Data data) {
            AppLogger.getInstance().debug(CALLBACK_TAG + "onDisallow");
            listener.onDisallow(request, data);
            performOnGrabFinish();
        }

        @Override
        public void onOrderCanceled(@NonNull final SelectableOrderGrabResult grabResult) {
            if (order == null) return;
            AppLogger.getInstance().debug(CALLBACK_TAG + "onOrderCanceled");
            listener.onOrderCanceled(grabResult);
            performOnGrabFinish();
        }

        @Override
        public void onGetOtherStriveResult(@NonNull final SelectableOrderGrabResult grabResult) {
            if (order==null) return;//当前订单不存在说明已经抢过单
            AppLogger.getInstance().debug(CALLBACK_TAG + "onGetOtherStriveResult");
            listener.onOtherStriveResult(grabResult);
            performOnGrabFinish();
        }

        @Override
        public void onStriveSucceed(@NonNull final SelectableOrderGrabResult grabResult) {
            if (order==null) return;//当前订单不存在说明已经抢过单
            AppLogger.getInstance().debug(CALLBACK_TAG + "onStriveSucceed");
            // The order is read here while it is still set, because performOnGrabFinish on the
            // next line nulls it.
            listener.onStriveSucceed(order, grabResult);//抢单成功，回调grabResult
            performOnGrabFinish();
        }

        @Override
        public void onStartOffIntercept(StriveRequest request, @NonNull OnlineStateBusinessServiceProvider.SetOnlineStatusResponse data) {
            AppLogger.getInstance().debug(CALLBACK_TAG + "onStartOffIntercept");
            listener.onStartOffIntercept(request, data);
            performOnGrabFinish();
        }
    }

    public final void performOnGrabStart(final BroadOrder order) {
        AppLogger.getInstance().info(LOG_TAG, "performOnGrabStart");
        // This must be set before doStrive runs, because every guarded callback drops its result
        // while order is null.
        this.order = order;//缓存当前订单
        // The cache comes from BroadOrderBusinessService, so any striver reading the same cache
        // sees this order as busy.
        this.orderCache.setOrder(order);//开始订单抢单时缓存,便于防止其他订单抢单
    }

    public final void performOnGrabFinish() {
        AppLogger.getInstance().info(LOG_TAG, "performOnGrabFinish");
        // stopStrive also removes resultListener, so later cache results for this order no longer
        // arrive here.
        stopStrive();
        order = null;//置空当前订单
        // Clearing the shared cache is what lets the next startStrive pass its conflict check. If
        // this is skipped, every later request reports onOrderConflict.
        orderCache.clear();
    }

    public final IBroadOrderCache.IOnBroadOrderResultListener resultListener = new IBroadOrderCache.IOnBroadOrderResultListener() {

        @Override
        public void onOrderStrived(@NonNull final BroadOrderStriveResult result) {
            if (order == null) return;//当前订单不存在说明已经抢过单
            AppLogger.getInstance().info(LOG_TAG, "onOrderStrived");
            // The parsed result goes through ensureTipsInfoNoEmptyForOrderStriven before the
            // listener receives it.
            listener.onOrderStrived(SelectableOrderGrabResult.parseFrom(result).ensureTipsInfoNoEmptyForOrderStriven());
            performOnGrabFinish();
        }


        @Override
        public void onOrderCanceledFromPush(@NonNull final BroadOrderResultCancelled broadOrderResultCancelled) {
            if (order == null) return;
            AppLogger.getInstance().info(LOG_TAG, "onOrderCanceledFromPush");
            final SelectableOrderGrabResult grabResult = SelectableOrderGrabResult.parseFromPsgCancelledPush(broadOrderResultCancelled);
            listener.onOrderCanceled(grabResult.ensureTipsInfoNoEmptyForPsgCancel());
            performOnGrabFinish();
        }

        @Override
        public void onOrderCanceledFromApi(@NonNull final BroadOrderStriveResult broadOrderStriveResult) {
            if (order == null) return;
            AppLogger.getInstance().info(LOG_TAG, "onOrderCanceledFromApi");
            listener.onOrderCanceled(
                    SelectableOrderGrabResult.parseFrom(broadOrderStriveResult).ensureTipsInfoNoEmptyForPsgCancel()
            );
            performOnGrabFinish();
        }

        @Override
        public void onStriveSucceed(@NonNull final BroadOrderStriveResult broadOrderStriveResult) {
            if (order == null) return;//当前订单不存在说明已经抢过单
            AppLogger.getInstance().info(LOG_TAG, "onStriveSucceed");
            // The order is passed before performOnGrabFinish clears it.
            listener.onStriveSucceed(order, SelectableOrderGrabResult.parseFrom(broadOrderStriveResult));//抢单成功，回调grabResult
            performOnGrabFinish();
        }

        @Override
        public void onLiveResultStrivedFailed(@NonNull final BroadOrderStriveResult broadOrderStriveResult) {
            if (order == null) return;//当前订单不存在说明已经抢过单
            AppLogger.getInstance().info(LOG_TAG, "liveResultStrivedFailed");
            listener.onOrderStrived(
                    SelectableOrderGrabResult.parseFrom(broadOrderStriveResult).ensureTipsInfoNoEmptyForOrderStriven()
            );
            performOnGrabFinish();
        }

    };

    public final void registerResultListener(@NonNull final LifecycleOwner lifecycleOwner) {
        // stopStrive removes resultListener first, so calling this repeatedly never leaves the
        // same listener added twice.
        stopStrive();//先停止抢单再注册回调
        BroadOrderBusinessService.getInstance().getBroadOrderCache().addResultListener(resultListener);
    }

    /**
     * 需要开始抢单
     *
     * @param order 订单广播实体
     */
    public void startStrive(@NonNull final LifecycleOwner lifecycleOwner,
                            @NonNull final BroadOrder order,
                            @NonNull final StriveParams params,
                            final StriveResultCallback resultCallback,
                            @Nullable final StriveCallback callback) {
        AppLogger.getInstance().info(LOG_TAG, "startStrive");
        // The busy order is read from the shared cache rather than from this.order, so an order
        // set through the same cache elsewhere also causes a conflict.
        if (orderCache.getOrder() != null) {//已经有订单正在抢单中
            listener.onOrderConflict(orderCache.getOrder(), order);
            return;
        }
        boolean isNetworkAviable = NetworkUtil.isNetworkAvailable(BusinessSdk.getInstance().getAppContext());
        if (!isNetworkAviable) {
            listener.onNetworkUnavailable();
            return;
        }
        // Registration happens only after both early returns, so a rejected request leaves no
        // listener attached.
        registerResultListener(lifecycleOwner);
        // This is cleared before the listener and the strive see the order.
        order.isAutoBroadOrder = false;//抢单界面抢单，该字段清除
        // The listener is told the strive started before the order is cached and the request is
        // sent.
        listener.onStartStrive(order);
        performOnGrabStart(order);//准备开始抢单
        super.doStrive(order, params, resultCallback, striveCallback);
    }

    /**
     * 停止抢单并移除订单结果监听
     */
    @Override
    public void stopStrive() {
        // The base strive is stopped before the result listener is removed.
        super.stopStrive();
        AppLogger.getInstance().info(LOG_TAG, "stopStrive");
        BroadOrderBusinessService.getInstance().getBroadOrderCache().removeResultListener(resultListener);
    }
}
