// Stand-in for the payment page SDK's coupon view: one row a discount of the coupon info (the chosen one marked), a no-coupon row and a close button; a tap hands the pick to the page.
package com.fin.pay.pay.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fin.pay.pay.model.FinPayCouponInfo;
import com.fin.pay.pay.model.FinPayDiscount;

import k70.CouponCallback;
import r70.CouponView;

public class FinPayCouponView extends LinearLayout implements CouponView {
    public final Button close;
    public final LinearLayout rows;
    public final Button none;
    public CouponCallback callback;

    public FinPayCouponView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        close = new Button(context);
        close.setText("×");
        close.setOnClickListener(v -> callback.onClose());
        addView(close);
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows);
        none = new Button(context);
        none.setText("∅");
        none.setOnClickListener(v -> {
            FinPayDiscount noCoupon = new FinPayDiscount();
            noCoupon.unique_id = "";
            callback.onCouponPicked(noCoupon);
        });
        addView(none);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void showCoupons(CouponCallback couponCallback) {
        this.callback = couponCallback;
    }

    /** Shows the discounts of the coupon info. */
    @Override
    public void onCouponSelected(FinPayCouponInfo couponInfo) {
        rows.removeAllViews();
        if (couponInfo.discount_list == null) {
            return;
        }
        for (FinPayDiscount discount : couponInfo.discount_list) {
            TextView row = new TextView(getContext());
            row.setText((discount.isSelected() ? "✓ " : "") + discount.unique_id);
            row.setEnabled(!"2".equals(discount.display_type));
            row.setOnClickListener(v -> callback.onCouponPicked(discount));
            rows.addView(row);
        }
    }
}
