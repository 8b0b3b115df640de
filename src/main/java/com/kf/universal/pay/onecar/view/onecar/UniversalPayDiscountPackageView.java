package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.widget.FrameLayout;

/** The discount package offered under the deduction row. */
public class UniversalPayDiscountPackageView extends FrameLayout implements ICardView {
    public UniversalPayDiscountPackageView(Context context) {
        super(context);
    }
}
