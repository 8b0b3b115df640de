// Stand-in for the safety OneSDK's camera overlay: a dimmed layer with a clear window cut out over a target view.
package com.didi.safety.onesdk.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

public class HollowEffectView extends View {
    /** The dimmed colour around the window. */
    public static final int MASK_COLOR = 0x99000000;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF hole = new RectF();
    private View target;
    private boolean rounded;
    private final ViewTreeObserver.OnGlobalLayoutListener layoutListener = this::updateHole;

    public HollowEffectView(Context context) {
        this(context, null);
    }

    public HollowEffectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(MASK_COLOR);
    }

    /** Cuts the window over target's bounds; rounded gives it round corners. */
    public void bindTargetView(View target, boolean rounded) {
        if (this.target != null) {
            this.target.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        this.target = target;
        this.rounded = rounded;
        if (target != null) {
            target.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
        updateHole();
    }

    public void bindTarget(View target, boolean rounded) {
        bindTargetView(target, rounded);
    }

    public void setTargetView(View target, boolean rounded) {
        bindTargetView(target, rounded);
    }

    public void setHollowArea(View target, boolean rounded) {
        bindTargetView(target, rounded);
    }

    private void updateHole() {
        if (target == null) {
            hole.setEmpty();
        } else {
            int[] self = new int[2];
            int[] other = new int[2];
            getLocationInWindow(self);
            target.getLocationInWindow(other);
            float left = other[0] - self[0];
            float top = other[1] - self[1];
            hole.set(left, top, left + target.getWidth(), top + target.getHeight());
        }
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (target != null) {
            target.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            target.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (target != null) {
            target.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        path.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        if (!hole.isEmpty()) {
            if (rounded) {
                float r = Math.min(hole.width(), hole.height()) / 10f;
                path.addRoundRect(hole, r, r, Path.Direction.CW);
            } else {
                path.addRect(hole, Path.Direction.CW);
            }
        }
        canvas.drawPath(path, paint);
    }
}
