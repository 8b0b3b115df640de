package com.peltelin.driver.order_serving.traveldetail.view;

import android.widget.TextView;

import com.didi.sdk.tools.widgets.GuidePop;

import org.jetbrains.annotations.NotNull;

/**
 * Guide pop callback that starts the operation's countdown in the pop's info text once that view
 * is given.
 */
class OrderDetailViewClosure5x1 implements GuidePop.InfoCallback {
    public final OrderDetailViewClosure5 closure;

    public OrderDetailViewClosure5x1(final OrderDetailViewClosure5 closure) {
        this.closure = closure;
    }

    @Override
    public void onInfoTextView(@NotNull final TextView textView) {
        OrderDetailView.runCountDown(closure.detailView, textView, closure.operation.countdownLeftTime);
    }
}
