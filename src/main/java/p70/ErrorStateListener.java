package p70;

import com.fin.pay.pay.view.errorstate.FinPayErrorStateView;

import h70.PayQueryManager;

/**
 * Error-state actions for a failed payment query; retry re-runs the query and cancel closes the
 * owning result page.
 */
public class ErrorStateListener implements FinPayErrorStateView.OnActionListener {
    public final PayQueryCallback queryCallback;

    public ErrorStateListener(PayQueryCallback queryCallback) {
        this.queryCallback = queryCallback;
    }

    @Override
    public void onRetry() {
        // Loading is shown before the re-query so the error view is replaced while the result is
        // pending.
        PayResultPresenter.accessView(this.queryCallback.owner).showLoading();
        PayQueryManager.getInstance().queryAgain();
    }

    @Override
    public void onCancel() {
        this.queryCallback.owner.onClose();
    }
}
