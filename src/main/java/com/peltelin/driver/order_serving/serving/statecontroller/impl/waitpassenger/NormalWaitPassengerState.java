package com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger;

import android.os.Bundle;

import com.didi.sdk.business.api.AppLogger;

/**
 * description:普通待命状态
 */
public class NormalWaitPassengerState extends BaseWaitPassengerState {

    /**
     * super.exit must run so the interrupt receiver is unregistered.
     */
    @Override
    public void exit() {
        super.exit();
        AppLogger.getInstance().info("NormalWaitPassengerState exit");
    }

    @Override
    public void enter(Bundle bundle) {
        // The log prints even when the base returned early because no order was cached.
        super.enter(bundle);
        AppLogger.getInstance().info("NormalWaitPassengerState enter");
    }
}
