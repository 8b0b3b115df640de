package com.peltelin.driver.order_serving.traveldetail.view;

import android.view.ViewTreeObserver;

import com.didi.sdk.foundation.tools.ResourceFunctionsKt;
import com.didi.sdk.tools.widgets.GuidePop;
import com.didi.sdk.tools.widgets.KfTextView;
import com.peltelin.driver.R;
import com.peltelin.driver.order_serving.traveldetail.model.NTripInfoResponse;

/**
 * One-shot layout listener that shows a guide pop for the cancel countdown once the anchor text
 * view has been laid out.
 */
class OrderDetailViewClosure5 implements ViewTreeObserver.OnGlobalLayoutListener {
    public final OrderDetailView detailView;
    public final KfTextView anchorView;
    public final NTripInfoResponse.Operation operation;

    public OrderDetailViewClosure5(OrderDetailView orderDetailView, KfTextView kfTextView, NTripInfoResponse.Operation operation) {
        this.detailView = orderDetailView;
        this.anchorView = kfTextView;
        this.operation = operation;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Removed first so the pop is built and shown only once, even though global layout fires
        // again whenever the tree changes.
        this.anchorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The remaining countdown is formatted into the string resource, so it reflects the value
        // at first layout, not a live timer.
        String guideContent = this.detailView.getResources().getString(R.string.hh_main_serial_no_responsibility_cancel_time, Integer.valueOf(this.operation.countdownLeftTime));
        // 8388691 = Gravity.START | Gravity.BOTTOM
        GuidePop.Builder builder = new GuidePop.Builder().setContent(guideContent).setBackgroundRes(R.drawable.hh_main_shape_order_detail_guide_pop_bg).setTextSize(ResourceFunctionsKt.dimenToPx(R.dimen._12sp)).setMaxWidth(ResourceFunctionsKt.dimenToPx(R.dimen._240_dp)).setArrowOffset(ResourceFunctionsKt.dimenToPx(R.dimen._19_dp)).setPaddingLeft(ResourceFunctionsKt.dimenToPx(R.dimen._8_dp)).setPaddingTop(ResourceFunctionsKt.dimenToPx(R.dimen._6_dp)).setPaddingRight(ResourceFunctionsKt.dimenToPx(R.dimen._8_dp)).setPaddingBottom(ResourceFunctionsKt.dimenToPx(R.dimen._6_dp)).setOutsideTouchable(false).setFocusable(false).setArrowRes(R.drawable.hh_main_icon_trip_info_detail_guide_pop_arrow).setGravity(8388691).setOnCloseListener(new OrderDetailViewClosure5x1(this)).setCornerRadius(ResourceFunctionsKt.dimenToPx(R.dimen._4_dp));
        // The pop is stored on the detail view before show so the close listener and later code
        // can reach the same instance.
        OrderDetailView.setGuidePop(this.detailView, builder.build(this.detailView.getContext()));
        // Offsets are resolved from dimension resources at show time, so they follow the screen
        // density.
        int horizontalOffset = ResourceFunctionsKt.dimenToPx(R.dimen._15_dp);
        int verticalOffset = ResourceFunctionsKt.dimenToPx(R.dimen._8_dp);
        OrderDetailView.getGuidePop(this.detailView).show(this.anchorView, horizontalOffset, verticalOffset);
    }
}
