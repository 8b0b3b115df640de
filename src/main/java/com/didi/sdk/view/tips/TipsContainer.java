package com.didi.sdk.view.tips;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

/** The layer that tips are shown on; dismissTips takes every tip off it. */
public class TipsContainer extends FrameLayout {

    public TipsContainer(Context context) {
        super(context);
    }

    public TipsContainer(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /** Removes the tips shown here; other children stay. */
    public void dismissTips() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof TipsView) {
                ((TipsView) child).onDismiss();
                removeViewAt(i);
            }
        }
    }

    /** True while a tip is shown here. */
    public boolean hasTips() {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof TipsView) {
                return true;
            }
        }
        return false;
    }
}
