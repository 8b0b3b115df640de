// Stand-in for the payment page SDK's password view: the password field with submit, close and forgot-password buttons, and a state line for loading, errors (retry, cancel) and success; taps go to the page's password callback.
package com.fin.pay.pay.view;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fin.pay.pay.view.errorstate.FinPayErrorStateView;

import k70.PasswordCallback;
import k70.PayCallback;
import r70.PayView;

public class FinPayPasswordView extends FrameLayout implements PayView {
    public final LinearLayout column;
    public final ImageButton close;
    public final TextView state;
    public final EditText password;
    public final Button submit;
    public final Button forget;
    public final Button retry;
    public final Button cancel;
    public PasswordCallback callback;
    public PayCallback payCallback;
    private FinPayErrorStateView.ActionListener errorListener;

    public FinPayPasswordView(Context context) {
        super(context);
        column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        close = new ImageButton(context);
        close.setOnClickListener(v -> callback.onClose());
        column.addView(close);
        state = new TextView(context);
        column.addView(state);
        password = new EditText(context);
        password.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
        column.addView(password);
        submit = button("OK", v -> callback.onPasswordSubmit(password.getText().toString()));
        forget = button("?", v -> callback.onForgetPassword());
        retry = button("↻", v -> {
            if (errorListener instanceof FinPayErrorStateView.OnActionListener) {
                ((FinPayErrorStateView.OnActionListener) errorListener).onAction();
            } else {
                errorListener.onRetry();
            }
        });
        cancel = button("×", v -> errorListener.onCancel());
        showContent();
        addView(column);
    }

    public Button button(String text, View.OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(listener);
        column.addView(b);
        return b;
    }

    @Override
    public View getView() {
        return this;
    }

    /** Takes input unless it is loading or showing an error. */
    @Override
    public boolean isInteractive() {
        return password.isEnabled();
    }

    @Override
    public void bindPayCallback(PayCallback callback) {
        this.payCallback = callback;
    }

    /** The password view shows no pay data. */
    @Override
    public void showPayData(Object payData) {
    }

    @Override
    public void setPasswordCallback(PasswordCallback passwordCallback) {
        this.callback = passwordCallback;
    }

    @Override
    public void setCloseDrawable(int closeDrawable) {
        close.setImageResource(closeDrawable);
    }

    @Override
    public void showLoading() {
        state.setText("…");
        setInput(false);
    }

    @Override
    public void showContent() {
        errorListener = null;
        state.setText("");
        retry.setVisibility(GONE);
        cancel.setVisibility(GONE);
        setInput(true);
    }

    @Override
    public void showError(int errno, String errmsg, FinPayErrorStateView.ActionListener listener) {
        errorListener = listener;
        state.setText(errmsg);
        retry.setVisibility(VISIBLE);
        cancel.setVisibility(listener instanceof FinPayErrorStateView.OnActionCancelListener ? VISIBLE : GONE);
        setInput(false);
    }

    @Override
    public void showSuccess(String message) {
        state.setText(message);
        setInput(false);
    }

    @Override
    public void resetInput() {
        password.setText("");
        setInput(true);
    }

    @Override
    public void clearPassword() {
        password.setText("");
    }

    private void setInput(boolean enabled) {
        password.setEnabled(enabled);
        submit.setEnabled(enabled);
    }
}
