package r70;

import com.fin.pay.pay.model.FinPayCouponInfo;

import k70.CouponCallback;

/**
 * Lets the user pick a coupon and reports the pick back.
 */
public interface CouponView extends ViewProvider{
    void showCoupons(CouponCallback couponCallback);

    void onCouponSelected(FinPayCouponInfo couponInfo);
}
