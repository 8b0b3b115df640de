package com.peltelin.driver.order_serving.carpool.statecontroller;

import com.peltelin.driver.order_serving.serving.statecontroller.impl.waitpassenger.BaseWaitPassengerState;

/** Status 2 of a carpool order: waiting for the passenger at the pick-up point, as the normal wait. */
public class SeatWaitPassengerState extends BaseWaitPassengerState {
}
