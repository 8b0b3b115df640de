package com.didi.sdk.tools.widgets;

import android.content.Context;
import android.util.AttributeSet;

/** NetImageView that keeps the picture's aspect ratio by adjusting its bounds. */
public class AutoFitNetImageView extends NetImageView {

    public AutoFitNetImageView(Context context) {
        this(context, null);
    }

    public AutoFitNetImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoFitNetImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAdjustViewBounds(true);
    }
}
