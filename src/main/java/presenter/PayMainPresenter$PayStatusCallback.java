package presenter;

import check.PayStatusChecker;
import q70.TaskRunner;

/**
 * How a payment of the pay page ended: a paid one is shown and closes the page a moment later; a
 * failed one shows the server's message with a retry.
 */
public class PayMainPresenter$PayStatusCallback implements PayStatusChecker.StatusCallback {
    public static final long FINISH_DELAY_MS = 500L;

    public final PayMainPresenter presenter;
    public final String password;

    public PayMainPresenter$PayStatusCallback(PayMainPresenter presenter, String password) {
        this.presenter = presenter;
        this.password = password;
    }

    @Override
    public void onPaySuccess() {
        PayMainPresenter.accessTrackEvent(presenter, "fin_pay_xzf_sus_sw");
        PayMainPresenter.accessView(presenter).showSuccess();
        TaskRunner.getInstance().postDelayed(new PayMainPresenter$PayStatusCallback$FinishTask(this), FINISH_DELAY_MS);
    }

    @Override
    public void onPayFailed(int code, String message) {
        PayMainPresenter.accessTrackEvent(presenter, "fin_pay_xzf_fail_sw");
        PayMainPresenter.accessView(presenter).showError(message, new PayMainPresenter$PayStatusCallback$ErrorActionListener(this, code));
    }
}
