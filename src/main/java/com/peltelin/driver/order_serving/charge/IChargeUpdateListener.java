package com.peltelin.driver.order_serving.charge;

public interface IChargeUpdateListener {
    void onChargeUpdate(NOrderRealTimeFee realTimeFee);
}
