package p70;

import android.text.TextUtils;

import com.didi.pay.R;

import h70.PayQueryManager;
import q70.TaskRunner;

public class PayQueryCallback implements PayQueryManager.QueryCallback {
    public final String extraValue;
    public final PayResultPresenter owner;

    public PayQueryCallback(PayResultPresenter owner, String extraValue) {
        this.owner = owner;
        this.extraValue = extraValue;
    }

    /**
     * Success is tracked first, then the success task is posted with zero delay so it runs after
     * this callback returns.
     */
    @Override
    public void onQuerySuccess() {
        PayResultPresenter.accessTrackEvent(this.owner, "fin_pay_xzf_sus_sw");
        TaskRunner.getInstance().postDelayed(new PaySuccessTask(this), 0L);
    }

    @Override
    public void onQueryFailed(int code, String message) {
        PayResultPresenter.accessView(this.owner).showError(message, new QueryFailListener(this, code));
    }

    /**
     * An empty error message falls back to the generic query-error string, so the error view
     * always gets text.
     */
    @Override
    public void onQueryError(int code, String message) {
        if (TextUtils.isEmpty(message)) {
            message = PayResultPresenter.accessContext(this.owner).getResources().getString(R.string.fin_pay_query_error);
        }
        PayResultPresenter.accessView(this.owner).showError(message, new ErrorStateListener(this));
    }
}
