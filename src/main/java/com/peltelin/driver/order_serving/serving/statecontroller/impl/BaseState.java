package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppLogger;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

/**
 * Shared behaviour for states: one-shot advance guard, loading UI and order-status checks against
 * the cache.
 */
public abstract class BaseState implements IState {

    public final String tag = getClass().getSimpleName();
    public IStateController controller;

    public boolean entered;

    public IStateController getController() { return controller; }

    public void setController(IStateController controller) {
        this.controller = controller;
    }

    @Override
    public void enter(Bundle data) {
        AppLogger.get().debug(tag, " enter");
    }

    @Override
    public void exit() {
        AppLogger.get().debug(tag, " exit");
    }

    /**
     * Advances the controller at most once per state instance; later calls are ignored because
     * entered stays true.
     */
    public void processNext(Bundle extra, String simpleName) {
        if (checkAndMark()) {
            return;
        }
        AppLogger.get().debug(tag, simpleName + " processNext");
        AppLogger.get().info(simpleName + " processNext");
        if (controller != null) {
            controller.proceed(extra);
        }
    }

    /**
     * True when the cached order already reached status or when requestOid differs from
     * matchOidCache; requestOid must be non-null.
     */
    public boolean shouldAbort(String requestOid, String matchOidCache, int status) {
        // 要求的订单状态已经到达了
        if (isOrderStatusReached(requestOid, status)) {
            return true;
        }
        // 刷新缓存订单状态
        OrderCache.getInstance().setOrderStatus(requestOid, status);
        return !requestOid.equals(matchOidCache);
    }

    /**
     * Returns true if already marked; the first call marks and returns false.
     */
    public boolean checkAndMark() {
        if (entered) {
            return true;
        }
        entered = true;
        return false;
    }

    /**
     * Needs a controller with a context, so setController must have been called first.
     */
    public void showLoading() {
        ServingUtil.showDaemonDialog(controller.getContext() instanceof android.app.Activity ? (android.app.Activity) controller.getContext() : null);
        Intent intent = new Intent("action_order_state_loading");
        intent.putExtra("parameter_order_state_loading_bundle", true);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
    }

    public void hideLoading() {
        ServingUtil.dismissDialog();
        Intent intent = new Intent("action_order_state_loading");
        intent.putExtra("parameter_order_state_loading_bundle", false);
        LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
    }

    /**
     * Statuses are compared numerically, so e.g. cached 4 counts as reaching 2.
     */
    public boolean isOrderStatusReached(String requestOid, int orderStatus) {
        CommonNOrderInfo info = OrderCache.getInstance().getOrder(requestOid);
        return info != null && info.mStatus >= orderStatus;
    }
}
