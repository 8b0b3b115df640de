// Stand-in for the location SDK's business-state module: the driver/order states it tells its listeners.
package com.didichuxing.bigdata.dp.locsdk.biz;

public enum BizState {
    USER_DRIVER_START_OFF, USER_DRIVER_END_OFF, ORDER_PICKUP, ORDER_WAIT, ORDER_ONTRIP, ORDER_COMPLETE, ORDER_CANCEL
}
