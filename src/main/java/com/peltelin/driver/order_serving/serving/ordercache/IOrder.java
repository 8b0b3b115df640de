package com.peltelin.driver.order_serving.serving.ordercache;

import com.didi.sdk.business.api.IMServiceProvider;
import com.didi.sdk.business.api.MessageService;

/**
 * Order contract that also receives service and message callbacks.
 */
public interface IOrder extends IMServiceProvider.ServiceCallback, MessageService.MessageCallback {
    int getOrderType();

}
