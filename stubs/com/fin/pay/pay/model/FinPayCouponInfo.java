// Stand-in for the payment page SDK's coupon page data (JSON from the pay server): the discounts the payer may use.
package com.fin.pay.pay.model;

import java.io.Serializable;
import java.util.List;

public class FinPayCouponInfo implements Serializable {
    public List<FinPayDiscount> discount_list;
}
