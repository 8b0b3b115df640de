// Stand-in for the payment page SDK's cashier view: the state line (loading, error, paid), one row a pay method of the pay info (the chosen one marked), the coupon row, add-card, pay and close buttons; taps go to the page's callback.
package com.fin.pay.pay.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.didi.pay.R;
import com.fin.pay.pay.model.FinPayCardItem;
import com.fin.pay.pay.model.FinPayCouponInfo;
import com.fin.pay.pay.model.FinPayGetPayInfo;
import com.fin.pay.pay.net.response.FinPayCouponInfoResponse;
import com.fin.pay.pay.view.errorstate.FinPayErrorStateView;

import java.util.ArrayList;
import java.util.List;

import j70.EventBus;
import k70.PayFlowCallback;
import r70.PayFlowView;

public class FinPayMainView extends FrameLayout implements PayFlowView {
    /** The coupon info the cashier asks for comes under this event. */
    public static final String EVENT_COUPON_INFO = "didipay_event_get_coupon_info_main_view";

    public final TextView state;
    public final LinearLayout rows;
    public final Button coupon;
    public final Button addCard;
    public final Button pay;
    public final Button retry;
    public final Button cancel;
    public final Button close;
    public PayFlowCallback callback;
    public FinPayCouponInfo couponInfo;
    public boolean couponPageOpen;
    private FinPayErrorStateView.ActionListener errorListener;
    private final EventBus.Subscriber couponSubscriber = (name, data) -> onCouponInfo((FinPayCouponInfoResponse) data);

    public FinPayMainView(Context context) {
        super(context);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        close = button(column, "×", v -> callback.onClose());
        state = new TextView(context);
        column.addView(state);
        rows = new LinearLayout(context);
        rows.setOrientation(LinearLayout.VERTICAL);
        column.addView(rows);
        coupon = button(column, "%", v -> callback.onCouponRequest(couponInfo));
        coupon.setVisibility(GONE);
        addCard = button(column, "+", v -> callback.onAddCardClick());
        pay = button(column, "¥", v -> callback.onPayClick());
        retry = button(column, "↻", v -> {
            if (errorListener instanceof FinPayErrorStateView.OnActionListener) {
                ((FinPayErrorStateView.OnActionListener) errorListener).onAction();
            } else {
                errorListener.onRetry();
            }
        });
        cancel = button(column, "×", v -> errorListener.onCancel());
        clearState();
        addView(column);
    }

    private Button button(LinearLayout column, String text, View.OnClickListener listener) {
        Button b = new Button(getContext());
        b.setText(text);
        b.setOnClickListener(listener);
        column.addView(b);
        return b;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBus.instance().register(EVENT_COUPON_INFO, couponSubscriber);
    }

    @Override
    protected void onDetachedFromWindow() {
        EventBus.instance().unregister(EVENT_COUPON_INFO, couponSubscriber);
        super.onDetachedFromWindow();
    }

    private void onCouponInfo(FinPayCouponInfoResponse response) {
        if (response == null || !response.isSuccess() || response.couponInfo == null) {
            return;
        }
        couponInfo = response.couponInfo;
        coupon.setVisibility(VISIBLE);
        if (couponPageOpen && callback != null) {
            callback.onCouponInfoUpdate(couponInfo);
        }
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showLoading() {
        state.setText("…");
        pay.setEnabled(false);
    }

    @Override
    public void hideLoading() {
        if ("…".contentEquals(state.getText())) {
            state.setText("");
        }
        pay.setEnabled(true);
    }

    @Override
    public void showError(String errorMsg, FinPayErrorStateView.ActionListener retryListener) {
        errorListener = retryListener;
        state.setText(errorMsg);
        pay.setEnabled(false);
        retry.setVisibility(VISIBLE);
        cancel.setVisibility(VISIBLE);
    }

    @Override
    public void clearState() {
        errorListener = null;
        state.setText("");
        retry.setVisibility(GONE);
        cancel.setVisibility(GONE);
    }

    @Override
    public void showPayInfo(FinPayGetPayInfo payInfo, boolean newCoupon) {
        clearState();
        rows.removeAllViews();
        if (payInfo == null) {
            return;
        }
        List<FinPayCardItem> items = new ArrayList<>();
        if (payInfo.balance_list != null) {
            items.addAll(payInfo.balance_list);
        }
        if (payInfo.bank_card_list != null) {
            items.addAll(payInfo.bank_card_list);
        }
        for (FinPayCardItem item : items) {
            TextView row = new TextView(getContext());
            row.setText((item.isSelected() ? "✓ " : "") + (item.isBankCard() ? item.card_id : item.account_id));
            row.setEnabled(item.isAvailable());
            rows.addView(row);
        }
    }

    @Override
    public void setPayFlowCallback(PayFlowCallback payFlowCallback) {
        this.callback = payFlowCallback;
    }

    @Override
    public void showSuccess() {
        clearState();
        state.setText(R.string.has_paied);
        pay.setEnabled(false);
    }

    @Override
    public void prepareCouponPage() {
        couponPageOpen = true;
    }
}
