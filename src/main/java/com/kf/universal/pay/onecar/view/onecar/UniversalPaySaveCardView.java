package com.kf.universal.pay.onecar.view.onecar;

import android.content.Context;
import android.widget.FrameLayout;

/** The save card offered under the times-card row. */
public class UniversalPaySaveCardView extends FrameLayout implements ICardView {
    public UniversalPaySaveCardView(Context context) {
        super(context);
    }
}
