package r70;

import com.fin.pay.pay.model.FinPayGetPayInfo;
import com.fin.pay.pay.view.errorstate.FinPayErrorStateView;

import k70.PayFlowCallback;

/**
 * Pay flow screen with loading, error, success and pay info states; retry is wired through the
 * listener.
 */
public interface PayFlowView extends ViewProvider{

    void showLoading();

    void hideLoading();

    void showError(String errorMsg, FinPayErrorStateView.ActionListener retryListener);

    void clearState();

    void showPayInfo(FinPayGetPayInfo payInfo, boolean payEnable);

    void setPayFlowCallback(PayFlowCallback payFlowCallback);

    void showSuccess();

    /** The coupon page opens over the pay info. */
    void prepareCouponPage();
}
