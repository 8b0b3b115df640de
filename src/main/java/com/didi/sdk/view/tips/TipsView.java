package com.didi.sdk.view.tips;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A tip bubble with an arrow: the arrow is drawn under the bubble when the tip is above its
 * anchor (setDrawToUp), or over it, at the pointed stretch, when the tip is below (setDrawToDown).
 */
public class TipsView extends FrameLayout {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path arrow = new Path();
    private final int arrowSize;
    private final TextView text;
    private int leftMargin;
    private int topMargin;
    private int rightMargin;
    private int bottomMargin;
    private boolean drawToUp;
    /** Centre of the arrow, from this view's left; -1: the middle. */
    private int arrowX = -1;
    private TipsContainer container;
    private boolean shown;

    public TipsView(Context context) {
        super(context);
        setWillNotDraw(false);
        arrowSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        paint.setColor(Color.parseColor("#CC000000"));
        text = new TextView(context);
        text.setTextColor(Color.WHITE);
        text.setGravity(Gravity.CENTER_VERTICAL);
        text.setPadding(arrowSize * 2, arrowSize, arrowSize * 2, arrowSize);
        addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        setPadding(0, arrowSize, 0, 0);
    }

    public void setText(CharSequence content) {
        text.setText(content);
    }

    public CharSequence getText() {
        return text.getText();
    }

    /** Space the tip keeps from its computed place. */
    public void setMargins(int left, int top, int right, int bottom) {
        leftMargin = left;
        topMargin = top;
        rightMargin = right;
        bottomMargin = bottom;
    }

    public int getLeftMargin() {
        return leftMargin;
    }

    public int getTopMargin() {
        return topMargin;
    }

    public int getRightMargin() {
        return rightMargin;
    }

    public int getBottomMargin() {
        return bottomMargin;
    }

    /** The tip is above its anchor: the arrow points down from the bubble's middle. */
    public void setDrawToUp() {
        drawToUp = true;
        arrowX = -1;
        setPadding(0, 0, 0, arrowSize);
        invalidate();
    }

    /**
     * The tip is below its anchor: the arrow points up at the middle of the stretch from
     * pointLeft to pointRight (screen x), kept within the bubble.
     */
    public void setDrawToDown(int pointLeft, int pointRight) {
        drawToUp = false;
        int[] loc = new int[2];
        getLocationOnScreen(loc);
        arrowX = (pointLeft + pointRight) / 2 - loc[0];
        setPadding(0, arrowSize, 0, 0);
        invalidate();
    }

    public boolean isDrawToUp() {
        return drawToUp;
    }

    /** Arrow centre from the view's left, within the bubble's width. */
    public int getArrowX() {
        int w = getMeasuredWidth();
        int x = arrowX < 0 ? w / 2 : arrowX;
        return Math.max(arrowSize, Math.min(x, Math.max(arrowSize, w - arrowSize)));
    }

    public void setContainer(TipsContainer container) {
        this.container = container;
    }

    public TipsContainer getContainer() {
        return container;
    }

    /** Called once the tip is placed on its container. */
    public void onShow() {
        shown = true;
        setVisibility(VISIBLE);
    }

    /** Called when the container takes the tip off. */
    public void onDismiss() {
        shown = false;
    }

    public boolean isShown() {
        return shown && super.isShown();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth();
        int h = getHeight();
        float top = drawToUp ? 0 : arrowSize;
        float bottom = drawToUp ? h - arrowSize : h;
        canvas.drawRoundRect(0, top, w, bottom, arrowSize, arrowSize, paint);
        int x = getArrowX();
        arrow.reset();
        if (drawToUp) {
            arrow.moveTo(x - arrowSize, bottom);
            arrow.lineTo(x, h);
            arrow.lineTo(x + arrowSize, bottom);
        } else {
            arrow.moveTo(x - arrowSize, top);
            arrow.lineTo(x, 0);
            arrow.lineTo(x + arrowSize, top);
        }
        arrow.close();
        canvas.drawPath(arrow, paint);
        super.onDraw(canvas);
    }
}
