package k70;

import com.fin.pay.pay.model.FinPayDiscount;

/** Receiver of a coupon view's picks (handed to CouponView.showCoupons). */
public interface CouponCallback {
    /** The payer's pick; a discount with no unique_id means no coupon. */
    void onCouponPicked(FinPayDiscount discount);

    void onClose();
}
