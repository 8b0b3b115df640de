package com.peltelin.driver.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ScrollView;

/**
 * ScrollView that grows with its content up to a maximum height (in dp), then scrolls.
 */
public class MaxHeightScrollView extends ScrollView {
    private int maxHeightPx;

    public MaxHeightScrollView(Context context) {
        this(context, null);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A value of 0 or less lifts the limit. */
    public void setMaxHeight(int maxHeightDp) {
        this.maxHeightPx = maxHeightDp <= 0 ? 0 : Math.round(TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, maxHeightDp, getResources().getDisplayMetrics()));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeightPx > 0) {
            int size = View.MeasureSpec.getSize(heightMeasureSpec);
            int mode = View.MeasureSpec.getMode(heightMeasureSpec);
            int limit = mode == View.MeasureSpec.UNSPECIFIED ? maxHeightPx : Math.min(size, maxHeightPx);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(limit, View.MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
