package com.peltelin.driver.order_serving.tripend.component.evaluate.model;

/** EventBus event pausing or resuming the trip-end countdown. */
public class CountdownStatusChange {

    public final String action;

    public CountdownStatusChange(String action) {
        this.action = action;
    }
}
