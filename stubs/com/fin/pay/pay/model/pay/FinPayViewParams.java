// Stand-in for the payment page SDK's cashier view request: the order to show at the cashier and its tracking info.
package com.fin.pay.pay.model.pay;

public class FinPayViewParams extends AbsParams {
    public String pay_amount;
    public String discount_amount;
    public String token;
    public String merchant_id;
    public String noncestr;
    public String timestamp;
    public String order_id;
    public String limit_pay;
    public String city_id;
    public String product_line;
    public String device_no;
    public String currency;
    public String trade_source;
    public String coupon_extra_data;
    public int display_id;
}
