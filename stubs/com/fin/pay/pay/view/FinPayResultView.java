// Stand-in for the payment page SDK's pay result view: the state line (waiting, error, paid) with retry and cancel buttons for an error, and a close button that goes to the page.
package com.fin.pay.pay.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.pay.R;
import com.fin.pay.pay.model.FinPayGetPayInfo;
import com.fin.pay.pay.view.errorstate.FinPayErrorStateView;

import k70.PayFlowCallback;
import r70.CloseListener;
import r70.PayFlowView;

public class FinPayResultView extends LinearLayout implements PayFlowView {
    public final TextView state;
    public final Button retry;
    public final Button cancel;
    public final Button close;
    private FinPayErrorStateView.ActionListener errorListener;

    public FinPayResultView(Context context, CloseListener closeListener) {
        super(context);
        setOrientation(VERTICAL);
        close = new Button(context);
        close.setText("×");
        close.setOnClickListener(v -> closeListener.onClose());
        addView(close);
        state = new TextView(context);
        addView(state);
        retry = new Button(context);
        retry.setText("↻");
        retry.setOnClickListener(v -> {
            if (errorListener instanceof FinPayErrorStateView.OnActionListener) {
                ((FinPayErrorStateView.OnActionListener) errorListener).onAction();
            } else {
                errorListener.onRetry();
            }
        });
        addView(retry);
        cancel = new Button(context);
        cancel.setText("×");
        cancel.setOnClickListener(v -> errorListener.onCancel());
        addView(cancel);
        clearState();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showLoading() {
        clearState();
        state.setText("…");
    }

    @Override
    public void hideLoading() {
        state.setText("");
    }

    @Override
    public void showError(String errorMsg, FinPayErrorStateView.ActionListener listener) {
        errorListener = listener;
        state.setText(errorMsg);
        retry.setVisibility(VISIBLE);
        cancel.setVisibility(VISIBLE);
    }

    @Override
    public void clearState() {
        errorListener = null;
        retry.setVisibility(GONE);
        cancel.setVisibility(GONE);
    }

    /** The result page shows no pay info. */
    @Override
    public void showPayInfo(FinPayGetPayInfo payInfo, boolean newCoupon) {
    }

    /** The result page has only its close button (a CloseListener). */
    @Override
    public void setPayFlowCallback(PayFlowCallback payFlowCallback) {
    }

    @Override
    public void showSuccess() {
        clearState();
        state.setText(R.string.has_paied);
    }

    /** The result page opens no coupon page. */
    @Override
    public void prepareCouponPage() {
    }
}
