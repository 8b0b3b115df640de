package com.peltelin.driver.order_serving.serving.statecontroller.impl;

import android.os.Bundle;

import com.didi.sdk.business.api.AppLogger;
import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;

/**
 * Status 4: passenger on board; arrival events are ignored here.
 */
public class SendPassengerState extends BaseState {
    @Override
    public int getStatus() {
        return 4;
    }

    @Override
    public void setController(IStateController controller) {
        super.setController(controller);
    }

    @Override
    public void enter(Bundle data) {
        AppLogger.get().info("SendPassengerState enter");
        super.enter(data);
    }

    @Override
    public void exit() {
        AppLogger.get().info("SendPassengerState exit");
        super.exit();
    }

    @Override
    public void onArrival(Bundle data) {
        // 不做处理
    }
}
