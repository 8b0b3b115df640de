package k70;

/** Receiver of a coupon view's picks (handed to CouponView.showCoupons; no member is called in the tree). */
public interface CouponCallback {
}
