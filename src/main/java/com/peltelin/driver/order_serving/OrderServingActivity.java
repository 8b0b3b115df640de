package com.peltelin.driver.order_serving;

import com.didi.sdk.business.view.BaseRawActivity;

/** The serving screen of an order; the order id comes in the "params_oid" extra. */
public class OrderServingActivity extends BaseRawActivity {
}
