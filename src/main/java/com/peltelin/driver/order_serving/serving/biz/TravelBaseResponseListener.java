package com.peltelin.driver.order_serving.serving.biz;

import com.didi.sdk.foundation.net.NetRequestCallback;
import com.peltelin.driver.order_serving.serving.model.CommonNOrderInfo;
import com.peltelin.driver.order_serving.serving.ordercache.OrderCache;

/**
 * 行程基础回应类
 */
public abstract class TravelBaseResponseListener<T> implements NetRequestCallback<T> {
    public String orderId;


    /**
     * 构造函数
     */
    public TravelBaseResponseListener() {
        // The order id is taken once, at construction; later changes to the current order do not
        // update it.
        CommonNOrderInfo currentOrder = OrderCache.getInstance().getCurrentOrder();
        if (null != currentOrder) {
            orderId = currentOrder.mOrderId;
        }
    }


}
