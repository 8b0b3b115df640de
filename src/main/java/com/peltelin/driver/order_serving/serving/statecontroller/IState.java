package com.peltelin.driver.order_serving.serving.statecontroller;

import android.os.Bundle;

import com.peltelin.driver.order_serving.serving.servingcontroller.IStateController;

/**
 * A state in the order-serving flow, identified by the status code it returns and driven by a
 * controller.
 */
public interface IState {
    int getStatus();

    void setController(IStateController controller);

    void enter(Bundle data);

    void onArrival(Bundle data);

    void exit();
}
