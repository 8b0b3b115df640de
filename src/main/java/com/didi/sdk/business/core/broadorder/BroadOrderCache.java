/*
 * Holds the one broadcast order currently on offer. It mirrors that order to a per-account
 * preference store so it can be recovered later, and it passes strive, refuse and cancel results
 * on to the registered listeners. Every result entry point first checks that the order id matches
 * the cached order, so results for any other order, or arriving with nothing cached, are silently
 * dropped. setOrder clears the previous order, its stored copy and the pending timeout before
 * caching and persisting the new one. A location-report listener turns an expired cached order
 * into a cancellation, and a login listener rebinds the store to the new account.
 */
package com.didi.sdk.business.core.broadorder;

import androidx.annotation.NonNull;

import com.didi.sdk.business.api.PreferenceFactory;
import com.didi.sdk.business.api.PreferenceApi;
import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.api.StriveSuccessNotifier;
import com.didi.sdk.business.api.LoginService;
import com.didi.sdk.business.api.LoginApi;
import com.didi.sdk.business.core.broadorder.model.BaseBroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrder;
import com.didi.sdk.business.core.broadorder.model.BroadOrderRefuseResponse;
import com.didi.sdk.business.core.broadorder.model.BroadOrderResultCancelled;
import com.didi.sdk.business.core.broadorder.model.BroadOrderStriveResult;
import com.didi.sdk.business.core.broadorder.model.IBroadOrderCache;
import com.didi.sdk.business.core.broadorder.track.BroadOrderTechOmegaUtil;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.didi.sdk.business.core.locationreport.api.interfaces.IReportListener;
import com.didi.sdk.foundation.protobuf.DriverOrderFilterType;
import com.didi.sdk.tools.utils.Schedulers;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class BroadOrderCache implements IBroadOrderCache {

    /**
     * Sentinel value for orderFilterType, which stays at this value until setOrderFilterType is
     * called.
     */
    public static final int UNSET = -1;
    public static final String LOG_PREFIX = "BroadOrderCache -> ";

    @NonNull
    public BroadOrderConfig config;
    /**
     * The preference name ends with the login id, so each account keeps its own stored order;
     * loginListener reassigns this field after a login.
     */
    public PreferenceApi.Preference store = PreferenceFactory.getInstance().
            getPreference("hh_broadorder_broadOrderCache" + LoginService.getInstance().getId());
    public int orderFilterType;
    public final Set<IOnBroadOrderResultListener> listeners;

    /**
     * Marked volatile so that unsynchronized readers such as notifyOrderOid see the latest write.
     * The writes happen inside synchronized methods.
     */
    public volatile BroadOrder order;
    /** Id of the TTS task announcing the order. */
    public volatile int playingTtsId;




    public BroadOrderCache(@NonNull BroadOrderConfig config) {
        this.orderFilterType = UNSET;
        // The set is backed by a concurrent map, so listeners can be added or removed from any
        // thread. Dispatch loops iterate over an ArrayList snapshot, so a listener that
        // unregisters during a callback still receives the current event.
        this.listeners = Collections.newSetFromMap(new ConcurrentHashMap<>());
        this.order = null;

        this.config = config;

        // From this point the cache receives every location report and login-state change, for as
        // long as these registrations remain.
        LocationReportBusinessService.getInstance().addReportListener(reportListener);
        LoginService.getInstance().addLoginStateListener(loginListener);
    }



    /**
     * The expired order is routed through the API-cancel path. Its id comes from the cached order
     * itself, so the same-order check there passes unless the cache changes in between.
     */
    public final IReportListener reportListener = new IReportListener() {
        @Override
        public void onReport() {
            BaseBroadOrder order = getOrder();
            if (order != null && order.isExpired()) {
                AppLogger.l().logTagged(LOG_PREFIX, "Location Report check broadOrder is expired, post canceled");
                postResultOrderCanceledFromApi(new BroadOrderStriveResult(order.getOrderId()));
            }
        }
    };

    /**
     * 登录后，重新设置BroadOrderCache#store
     */
    public final LoginApi.LoginStateListener loginListener = new LoginApi.LoginStateListener() {
        @Override
        public void onLoginStateChanged(boolean isLoggedIn) {
            // 登录后才重新赋值
            if (isLoggedIn) {
                // Only a login rebinds the store; a logout keeps the previous account's store in
                // place.
                store = PreferenceFactory.getInstance().
                        getPreference("hh_broadorder_broadOrderCache" + LoginService.getInstance().getId());
            }
        }
    };

    public static void log(String msg) {
        AppLogger.l().logMessage(msg);
    }


    /**
     * 清空缓存
     */
    @Override
    public synchronized void clear() {
        log(LOG_PREFIX + "clearV2 ");
        BaseBroadOrder old = getOrder();
        // Stops the timeout monitor for the outgoing order id, or passes null when nothing is
        // cached.
        BroadOrderTechOmegaUtil.stopOrderCacheTimeoutMonitor(old != null ? old.mOid : null);
        this.order = null;
        // Removal runs on a background thread, so the stored copy may still exist briefly after
        // clear returns.
        removeStoredOrder();
        resetOrderTimeout();
    }

    /**
     * @return 获取缓存 order
     */
    @Override
    public synchronized BroadOrder getOrder() {
        return order;
    }

    /**
     * 存储订单到本地
     */
    public final void saveOrder(final BroadOrder order) {
        // Only auto-broadcast orders are persisted. Other orders live only in memory, and
        // loadOrderFromLocal cannot recover them.
        if (!order.isAutoBroadOrder) {
            log(LOG_PREFIX + "needn't re broad order");
            return;
        }

        // The order object is captured by reference, so any field changed before the background
        // task runs is included in the serialized JSON.
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                store.putString("order", new Gson().toJson(order));
            }
        });
    }

    /**
     * 从本地删除订单
     */
    public final void removeStoredOrder() {
        Schedulers.runInBackground(new Runnable() {
            @Override
            public void run() {
                store.remove("order");
            }
        });
    }


    /**
     * 订单刷新
     *
     * @param order 刷新的订单
     * @return true：成功，false：失败
     */
    public synchronized boolean refreshOrder(BroadOrder order) {
        BroadOrder old = this.order;
        // The refresh is accepted only when the cached order has the same id. With an empty cache
        // or a different id, it returns false and leaves all state untouched. The argument must be
        // non-null.
        if (old != null && old.mOid.equals(order.mOid)) { // 确保是同一个订单
            log(LOG_PREFIX + "refreshOrderV2 " + order.mOid);
            // Copies the locally tracked fields from the cached instance, so a refreshed order
            // keeps its original receive time, pull type, serial flag and recovery flags.
            order.mPullType = old.mPullType;
            order.receiveTime = old.receiveTime;
            order.mIsSerial = old.mIsSerial;
            order.isRecoveryFromCache = old.isRecoveryFromCache;
            order.isAutoBroadOrder = old.isAutoBroadOrder;
            this.order = order;
            saveOrder(order);
            return true;
        }
        return false;
    }

    /**
     * 主动抢单成功的结果
     *
     * @param result 抢单的结果
     */
    @Override
    public void postResultStriveSucceed(BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) {
            return;
        }
        log(LOG_PREFIX + "postResultStriveSucceedV2");
        // Records the success time before notifying anyone, because recordStriveSuccessTime runs
        // synchronously and callbacks can then read the new value.
        config.recordStriveSuccessTime();
        StriveSuccessNotifier.getInstance().notifyStriveSucceed(result.getOrderID());
        for (IOnBroadOrderResultListener l : new ArrayList<>(listeners)) {
            l.onStriveSucceed(result);
        }
    }

    /**
     * 主动抢单失败，抛原因
     *
     * @param result 抢单的结果
     */
    public void postResultStrivedFailed(BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) {
            return;
        }
        log(LOG_PREFIX + "postResultStrivedFailedV2");
        BroadOrder order = getOrder();
        if (order != null) {
            // The cached order is reported with the assigned-to-other filter type before the
            // listeners are told about the failure.
            BroadOrderManager.getInstance().sendFilterRequest(order, DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }
        for (IOnBroadOrderResultListener l : new ArrayList<>(listeners)) {
            l.onStriveFailed(result);
        }

    }

    @Override
    public void postResultOrderCanceledFromApi(BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) {
            return;
        }

        log(LOG_PREFIX + "postResultOrderCanceledFromApiV2");
        // Unlike the other failure paths, this one notifies listeners first and sends the filter
        // request afterwards.
        for (IOnBroadOrderResultListener l : new ArrayList<>(listeners)) {
            l.onOrderCanceledFromApi(result);
        }

        BroadOrder order = getOrder();
        if (order != null) {
            BroadOrderManager.getInstance().sendFilterRequest(order, DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }

    }

    /**
     * 拒单失败的结果
     */
    public void postResultRefuseFailed(BroadOrderRefuseResponse order) {
        // Refuse results only notify listeners; they send no filter request and leave the cached
        // order in place.
        if (!isTheSameOrder(order.oid)) {
            return;
        }

        log(LOG_PREFIX + "postResultRefuseFailedV2");
        for (IOnBroadOrderResultListener l : new ArrayList<>(listeners)) {
            l.onRefuseFailed(order);
        }
    }

    /**
     * 拒单成功的结果
     */
    public void postResultRefuseSucceed(BroadOrderRefuseResponse order) {
        if (!isTheSameOrder(order.oid)) {
            return;
        }

        log(LOG_PREFIX + "postResultRefuseSucceedV2");
        for (IOnBroadOrderResultListener l : new ArrayList<>(listeners)) {
            l.onRefuseSucceed(order);
        }
    }

    /**
     * 设置缓存订单
     */
    @Override
    public synchronized void setOrder(@NonNull BroadOrder order) {
        log(LOG_PREFIX + "setOrderV2 " + order.mOid);
        // clear() takes the same monitor, which Java allows because locks are reentrant. It stops
        // the old order's monitor, queues removal of its stored copy and cancels the pending
        // timeout before the new order is cached.
        clear();
        this.order = order;
        saveOrder(order);
        BroadOrderTechOmegaUtil.startOrderCacheTimeoutMonitor(order.mOid);
    }

    /**
     * 无缓存
     */
    @Override
    public boolean isEmpty() {
        return getOrder() == null;
    }

    /**
     * 从本地加载订单
     */
    public BroadOrder getLocalOrder() {
        // Returns null when nothing is stored, the stored JSON is unreadable, or the order has
        // expired. It never assigns the in-memory order.
        return loadOrderFromLocal();
    }

    /**
     * 添加订单结果监听
     */
    @Override
    public void addOnBroadOrderResultListener(IOnBroadOrderResultListener listener) {
        listeners.add(listener);
    }

    /**
     * 移除订单结果监听
     */
    @Override
    public void removeOnBroadOrderResultListener(IOnBroadOrderResultListener listener) {
        listeners.remove(listener);
    }


    /**
     * 将缓存订单的OID通知给监听者
     */
    public void notifyOrderOid() {
        // Reads the field without taking the lock.
        if (order == null) {
            return;
        }
        for (IOnBroadOrderResultListener l : new ArrayList<>(listeners)) {
            l.onOrderOid(order.mOid);
        }
    }

    public void setOrderFilterType(int msgFilterType) {
        // A new filter type first cancels any pending order timeout task.
        resetOrderTimeout();
        orderFilterType = msgFilterType;
    }


    /**
     * 订单已被抢的结果
     */
    @Override
    public void postResultOrderStrived(BroadOrderStriveResult result) {
        if (!isTheSameOrder(result.getOrderID())) {
            return;
        }

        log(LOG_PREFIX + "postResultOrderStrivedV2");
        BroadOrder order = getOrder();
        if (order != null) {
            BroadOrderManager.getInstance().sendFilterRequest(order, DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }

        for (IOnBroadOrderResultListener l : new ArrayList<>(listeners)) {
            l.onOrderStrived(result);
        }
    }

    /**
     * 推送的订单取消结果
     */
    public void postResultOrderCanceledFromPush(BroadOrderResultCancelled order) {
        if (!isTheSameOrder(order.mOrderId)) {
            return;
        }
        log(LOG_PREFIX + "postResultOrderCanceledFromPushV2");
        BroadOrder orderCache = getOrder();
        if (orderCache != null) {
            BroadOrderManager.getInstance().sendFilterRequest(orderCache, DriverOrderFilterType.DriverOrderFilterType_AssignOtherStrived.getValue());
        }
        for (IOnBroadOrderResultListener l : new ArrayList<>(listeners)) {
            l.onOrderCanceledFromPush(order);
        }
    }

    /**
     * 判断结果是否可投递：当前缓存订单非空且与给定订单ID一致
     *
     * @param orderID 待比较的订单ID
     * @return 结果是否可投递
     */
    public final boolean postResultEnable(String orderID) {
        // Gives the same answer as isTheSameOrder and also logs the result.
        boolean isSameOrder = isTheSameOrder(orderID);

        log(LOG_PREFIX + "postResultEnable " + isSameOrder);
        return isSameOrder;


    }

    /**
     * 判断订单是否同一订单
     *
     * @param orderID 待比较的订单ID
     * @return 是否同一个订单
     */
    public final boolean isTheSameOrder(String orderID) {
        BaseBroadOrder order = getOrder();
        if (order == null) {
            log(LOG_PREFIX + "isTheSameOrder. false (illegal order cache)");
            return false;
        }

        // A null orderID fails the equals check, so it counts as a mismatch.
        if (!order.mOid.equals(orderID)) {
            log(LOG_PREFIX + "isTheSameOrder. false (oid mismatch)");
            return false;
        }
        log(LOG_PREFIX + "isTheSameOrder true");
        return true;
    }

    public void setPlayingTtsId(int playingTtsId) {
        this.playingTtsId = playingTtsId;
    }

    public void resetOrderTimeout() {
        // When the manager has no timeout task, there is nothing to cancel.
        if (BroadOrderManager.getInstance().getTimeoutTask() != null) {
            Schedulers.removeCallbacks(BroadOrderManager.getInstance().getTimeoutTask());
        }
    }

    public final BroadOrder loadOrderFromLocal() {
        BroadOrder order = null;
        if (store.contains("order")) {
            try {
                Gson gson = new Gson();
                // A JSON parse error is caught and logged, leaving order null. So is a null parse
                // result, which makes the next line throw.
                order = gson.fromJson(store.getString("order", null), BroadOrder.class);
                // Flags the order as restored from storage rather than freshly received.
                order.isRecoveryFromCache = true;
            } catch (Exception e) {
                log(LOG_PREFIX + "loadOrderFromLocal exception: " + e.getLocalizedMessage());
            }
        }

        if (order == null) {
            return null;
        }

        // The expired stored copy is deleted so that later loads do not parse it again.
        if (order.isExpired()) {
            log(LOG_PREFIX + "loadOrderFromLocal cancel -> expired");
            removeStoredOrder();
            return null;
        }

        log(LOG_PREFIX + "loadOrderFromLocal -> cached");
        return order;
    }


}
