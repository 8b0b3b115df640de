package com.peltelin.driver.order_serving.serving.servingcontroller;

import android.content.Intent;

import com.peltelin.driver.order_serving.serving.statecontroller.IState;

/** Drives one serving screen through its states. */
public interface IServingController extends IStateController {

    void onCreate(Intent intent);

    IState getState();

    void release();
}
