package k70;

import com.fin.pay.pay.model.FinPayCouponInfo;

/** What the main pay view reports to its page: close, add a card, the coupons and pay. */
public interface PayFlowCallback {
    void onClose();

    void onAddCardClick();

    void onCouponRequest(FinPayCouponInfo info);

    void onCouponInfoUpdate(FinPayCouponInfo coupon);

    void onPayClick();
}
