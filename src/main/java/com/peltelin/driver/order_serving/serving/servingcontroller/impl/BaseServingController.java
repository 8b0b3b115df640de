package com.peltelin.driver.order_serving.serving.servingcontroller.impl;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.foundation.tools.BroadcastUtil;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IServingController;
import com.peltelin.driver.order_serving.serving.statecontroller.IState;
import com.peltelin.driver.order_serving.serving.statecontroller.StateManager;
import com.peltelin.driver.order_serving.serving.util.ServingUtil;

/**
 * Runs the serving page's states: registers them (initStates), enters the state of the current
 * order's status, moves on when a state has done its step, and polls the order state while asked.
 */
public abstract class BaseServingController implements IServingController {

    public final FragmentActivity mContext;
    public final StateManager stateManager = new StateManager(this);
    /** The serving page's extras, handed to every state change. */
    public Bundle serviceBundle;
    public final OrderStatePolling dataSource = new OrderStatePolling();

    public BaseServingController(FragmentActivity context) {
        this.mContext = context;
    }

    @Override
    public void onCreate(Intent intent) {
        initStates();
        startServing(intent);
    }

    public abstract void initStates();

    public void startServing(Intent intent) {
        serviceBundle = intent != null ? intent.getExtras() : null;
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        if (order == null) {
            return;
        }
        ServingUtil.startServing(order);
        if (stateManager.getCurrentState() == null) {
            stateManager.changeState(order.mStatus, null, serviceBundle);
        }
    }

    public void registerReceiver() {
    }

    public void unregisterReceiver() {
    }

    /** A state has done its step: the state of the current order's (new) status follows. */
    public void goNextState(Object extra) {
        NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
        IState current = stateManager.getCurrentState();
        if (order == null || (current != null && current.getStatus() == order.mStatus)) {
            return;
        }
        AppLogger.getLogger().info("BaseServingController goNextState to " + order.mStatus);
        stateManager.changeState(order.mStatus, extra instanceof Bundle ? (Bundle) extra : null, serviceBundle);
    }

    @Override
    public void proceed(Bundle extra) {
        goNextState(extra);
    }

    public void exitServing() {
        unregisterReceiver();
        dataSource.stopPolling();
        IState current = stateManager.getCurrentState();
        if (current != null) {
            current.exit();
        }
        stateManager.release();
    }

    /** No order is left to serve on this page: none is current any more, serving stops and the page closes. */
    public void finishServing() {
        exitServing();
        OrderCache.getInstance().setCurrentOrder(null);
        ServingUtil.stopServingIfIdle();
        if (!mContext.isFinishing()) {
            mContext.finish();
        }
    }

    @Override
    public Context getContext() {
        return mContext;
    }

    @Override
    public IState getState() {
        return stateManager.getCurrentState();
    }

    @Override
    public void release() {
        exitServing();
    }

    /** Asks the controller for the server's order state (action.query.orderstate) every few seconds. */
    public static final class OrderStatePolling implements Runnable {
        public static final long INTERVAL_MS = 10_000L;
        private final Handler handler = new Handler(Looper.getMainLooper());
        private boolean polling;

        public void startPolling() {
            if (!polling) {
                polling = true;
                handler.postDelayed(this, INTERVAL_MS);
            }
        }

        public void stopPolling() {
            polling = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (polling) {
                BroadcastUtil.sendBroadcast("action.query.orderstate");
                handler.postDelayed(this, INTERVAL_MS);
            }
        }
    }
}
