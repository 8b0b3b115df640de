// Stand-in for the payment page SDK's coupon page answer: the coupons of one page.
package com.fin.pay.pay.net.response;

import com.fin.pay.pay.model.FinPayCouponInfo;

public class FinPayCouponInfoResponse extends FinPayBaseResponse {
    public FinPayCouponInfo couponInfo;
}
