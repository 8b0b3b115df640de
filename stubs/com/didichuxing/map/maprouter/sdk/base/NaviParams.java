// Stand-in for the map router SDK's navigation parameters of an order: passenger, order and car ids.
package com.didichuxing.map.maprouter.sdk.base;

public class NaviParams {
    public String passengerId;
    public String orderId;
    public String carId;

    public void setPassengerId(String passengerId) {
        this.passengerId = passengerId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }
}
