package presenter;

import android.content.Intent;

import com.fin.pay.pay.model.FinPayCouponInfo;
import com.fin.pay.pay.model.FinPayDiscount;
import com.fin.pay.pay.view.FinPayCouponView;

import k70.CouponCallback;
import k70.PageCallback;
import m70.FinPayApi;
import o70.BasePage;
import r70.CouponView;

/**
 * The pay page's coupon page: it shows the coupon info it is opened with (or asks the pay server
 * for it with the chosen pay methods) and newer info as the pay page passes it on; the payer's pick
 * is answered as RESULT_PICKED with the discount under KEY_COUPON_SELECTED.
 */
public class CouponPresenter extends BasePage<CouponView> implements PageCallback, CouponCallback {
    public static final String KEY_COUPON_SELECTED = "key_coupon_selected";
    public static final int RESULT_PICKED = 12290;
    public static final String EVENT_COUPON_INFO = "didipay_event_get_coupon_info_main_view";

    public final String payParams;
    public FinPayCouponInfo couponInfo;

    public CouponPresenter(String payParams) {
        this.payParams = payParams;
    }

    @Override
    public void onStart() {
        if (getActivity() == null) {
            return;
        }
        CouponView couponView = new FinPayCouponView(getActivity());
        couponView.showCoupons(this);
        bindView(couponView);
        if (couponInfo != null) {
            couponView.onCouponSelected(couponInfo);
        } else {
            FinPayApi.getInstance().queryCouponAndPost(EVENT_COUPON_INFO, payParams, 1);
        }
    }

    @Override
    public void onPayData(Object payData) {
        if (payData == null) {
            return;
        }
        couponInfo = (FinPayCouponInfo) payData;
        if (viewProvider != null) {
            viewProvider.onCouponSelected(couponInfo);
        }
    }

    public void updateCouponInfo(FinPayCouponInfo coupon) {
        onPayData(coupon);
    }

    @Override
    public void onCouponPicked(FinPayDiscount discount) {
        dispatchResult(this, PayMainPresenter.REQUEST_CODE_COUPON, RESULT_PICKED,
                new Intent().putExtra(KEY_COUPON_SELECTED, discount), true);
    }

    @Override
    public void onClose() {
        dispatchResult(this, PayMainPresenter.REQUEST_CODE_COUPON, PayMainPresenter.RESULT_CODE_CANCEL, null, false);
    }
}
