package com.didi.sdk.business.core.home.util;

public interface HomeConstants {
    String ACTION_GET_DAYINFO = "action.get.dayinfo";

    // oid字段
    String PARAMS_OID = "params_oid";

    // 透传的支付状态字段
    String PARAMS_PAY_STATUS = "params_pay_status";

    // 获取到支付的action
    String ACTION_GOT_PAYMENT = "ACTION_GET_PAYMENT";

    int ACTION_PAYMENT_SUCCESS = 1;

    String ACTION_RUNNING_ORDER_RESULT = "action_running_order_result";
    String PARAM_RUNNING_ORDER_RESULT = "param_running_order_result";

    /**
     * Zero and -1 are the two outcome codes for the running-order result; zero means no running
     * order and -1 means the lookup failed.
     */
    int RUNNING_ORDER_RESULT_NO = 0;
    int RUNNING_ORDER_RESULT_ERROR = -1;

    String PAGE_TYPE_HOME = "home";
}
