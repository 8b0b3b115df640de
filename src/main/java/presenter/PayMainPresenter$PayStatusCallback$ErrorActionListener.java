package presenter;

import com.fin.pay.pay.view.errorstate.FinPayErrorStateView;

/**
 * Error-dialog actions for a failed pay status. The code value chooses the retry path.
 */
public class PayMainPresenter$PayStatusCallback$ErrorActionListener implements FinPayErrorStateView.OnActionListener {

    public final PayMainPresenter$PayStatusCallback outer;
    public final int code;

    public PayMainPresenter$PayStatusCallback$ErrorActionListener(final PayMainPresenter$PayStatusCallback callback, final int code) {
        this.outer = callback;
        this.code = code;
    }

    @Override
    public void onRetry() {
        // 444时重新查询payInfo, 否则用原密码重试支付
        if (this.code == 444) {
            this.outer.presenter.queryPayInfo(true, null);
            return;
        }
        this.outer.presenter.startPay(this.outer.password);
    }

    @Override
    public void onCancel() {
        // Cancel closes the page and reports onCancel.
        this.outer.presenter.onClose();
    }
}
