// Stand-in for the navigation engine's outlined label: a TextView whose text is outlined in its stroke colour under the text colour.
package com.didi.hawiinav.guide;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

public class StrokeTextView extends TextView {
    private int strokeColor = -1;

    public StrokeTextView(Context context) {
        super(context);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        invalidate();
    }

    public int getStrokeColor() { return strokeColor; }

    @Override
    protected void onDraw(Canvas canvas) {
        if (getLayout() != null) {
            Paint paint = getPaint();
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(getTextSize() / 6f);
            paint.setColor(strokeColor);
            canvas.save();
            canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
            getLayout().draw(canvas);
            canvas.restore();
            paint.setStyle(Paint.Style.FILL);
        }
        super.onDraw(canvas);
    }
}
