package com.peltelin.driver.order_serving.serving.statecontroller;

import android.content.Intent;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.didi.sdk.business.api.AppLogger;
import com.didi.sdk.business.core.broadorder.api.model.FilterOrder;
import com.didi.sdk.business.core.locationreport.api.LocationReportBusinessService;
import com.peltelin.driver.app.HHDriverApplication;
import com.peltelin.driver.order_serving.serving.model.NOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps one live state at a time and builds a fresh instance per transition from the registered
 * class for a status.
 */
public class StateManager {

    public IStateController controller;

    public IState currentState;
    public final ConcurrentHashMap<Integer, Class<? extends IState>> stateClasses = new ConcurrentHashMap<>();

    public StateManager(IStateController controller) {
        this.controller = controller;
    }

    public IState getCurrentState() {
        return currentState;
    }

    /**
     * Registering the same status again replaces the earlier class.
     */
    public void registerState(int status, Class<? extends IState> stateClass) {
        stateClasses.put(status, stateClass);
    }

    /**
     * After release, changeState still looks up an empty map and returns null, but the controller
     * passed to new states would be null.
     */
    public void release() {
        currentState = null;
        controller = null;
        stateClasses.clear();
    }

    /**
     * Returns null when no class is registered for statusTo or it cannot be instantiated; in both
     * cases the current state is left untouched.
     */
    public IState changeState(int statusTo, Bundle bundleData, Bundle bundleExtra) {

        Class<? extends IState> stateClass = stateClasses.get(statusTo);
        if (stateClass == null) {
            return null;
        }
        try {
            // The state class needs an accessible no-arg constructor, otherwise the catch blocks
            // below return null.
            IState nextState = stateClass.newInstance();

            if (this.currentState != null) {
                // The old state exits before the new one is installed, so its cleanup runs while
                // it is still current.
                this.currentState.exit();
                AppLogger.get().info("mCurrentState status is " + currentState.getStatus() + ", will go to status = " + statusTo);
            } else {
                AppLogger.get().info("will go to status = " + statusTo);
            }
            currentState = nextState;
            // The controller is set before enter so enter may already use it.
            nextState.setController(controller);
            nextState.enter(bundleData);
            // 上报当前订单状态
            NOrderInfo order = OrderCache.getInstance().getCurrentOrder();
            if (order != null) {
                LocationReportBusinessService.getInstance().updateOrderFilter(FilterOrder.fromOrderInfo(order));
            }

            // Listeners receive bundleExtra, not bundleData; either may be null.
            Intent intent = new Intent("action_order_status_changed");
            intent.putExtra("parameter_status_changed_bundle", bundleExtra);
            LocalBroadcastManager.getInstance(HHDriverApplication.getInstance()).sendBroadcast(intent);
            return nextState;
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
}
