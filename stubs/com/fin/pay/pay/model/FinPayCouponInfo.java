// Stand-in for the payment page SDK's coupon page data (JSON from the pay server); the pages pass it on whole.
package com.fin.pay.pay.model;

import java.io.Serializable;

public class FinPayCouponInfo implements Serializable {
}
