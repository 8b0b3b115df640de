package com.didi.sdk.business.core.broadorder.api.model;

import orderflow.OrderFlowMessage;

public class FilterOrder implements FilterOrderI {

    public int mStatus;
    public int mBusinessId = 0;

    /**
     * Builds a filter snapshot from the status and business id of an order flow message; the
     * message must not be null.
     */
    public static FilterOrderI of(OrderFlowMessage orderFlowMessage) {
        return new FilterOrder(orderFlowMessage.getStatus(), orderFlowMessage.getBusinessId());
    }

    /**
     * Keeps the no-argument constructor closed so instances always come from of() or the
     * two-argument constructor.
     */
    private FilterOrder() {
    }

    /** The filter of a serving order: its status and business id; a null order gives status 0. */
    public static FilterOrder fromOrderInfo(com.peltelin.driver.order_serving.serving.model.NOrderInfo order) {
        return order == null ? new FilterOrder(0, 0) : new FilterOrder(order.mStatus, order.getBusinessId());
    }

    public FilterOrder(int status, int businessId) {
        mStatus = status;
        mBusinessId = businessId;
    }

    /**
     * Mutates this instance and returns it so calls can be chained; the order is not copied.
     */
    @Override
    public FilterOrder setStatus(int status) {
        mStatus = status;
        return this;
    }

    @Override
    public FilterOrder setBusinessId(int bizType) {
        mBusinessId = bizType;
        return this;
    }

    @Override
    public int getStatus() {
        return mStatus;
    }

    @Override
    public int getBusinessId() {
        return mBusinessId;
    }


    /**
     * Each isStatusN check compares against the exact status number only; any other value answers
     * false.
     */
    @Override
    public boolean isStatus1() {
        return mStatus == 1;
    }

    @Override
    public boolean isStatus4() {
        return mStatus == 4;
    }

    @Override
    public boolean isStatus2() {
        return mStatus == 2;
    }

    @Override
    public boolean isStatus2011() {
        return mStatus == 2011;
    }

    @Override
    public String toString() {
        return "FilterOrder{" +
                "mStatus=" + mStatus +
                ", mBusinessId=" + mBusinessId +
                '}';
    }
}
