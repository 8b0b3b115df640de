package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.widget.FrameLayout;

/** The member card offered under the deduction row. */
public class UniversalPayMemberCardView extends FrameLayout implements ICardView {
    public UniversalPayMemberCardView(Context context) {
        super(context);
    }
}
