package p70;

import com.fin.pay.pay.view.errorstate.FinPayErrorStateView;

import h70.PayQueryManager;

/**
 * Error-state actions for a payment the query found failed (its code): retry queries again, cancel
 * closes the result page.
 */
public class QueryFailListener implements FinPayErrorStateView.OnActionListener {
    public final PayQueryCallback queryCallback;
    public final int code;

    public QueryFailListener(PayQueryCallback queryCallback, int code) {
        this.queryCallback = queryCallback;
        this.code = code;
    }

    @Override
    public void onRetry() {
        PayResultPresenter.accessView(queryCallback.owner).showLoading();
        PayQueryManager.getInstance().queryAgain();
    }

    @Override
    public void onCancel() {
        queryCallback.owner.onClose();
    }
}
