package k70;

import com.fin.pay.pay.model.FinPayCouponInfo;

/** Receiver of the pay flow view's actions (set with PayFlowView.setPayFlowCallback). */
public interface PayFlowCallback {
    void onClose();

    void onPayClick();

    void onAddCardClick();

    void onCouponRequest(FinPayCouponInfo couponInfo);

    /** New coupon info came while the coupon page is open. */
    void onCouponInfoUpdate(FinPayCouponInfo couponInfo);
}
