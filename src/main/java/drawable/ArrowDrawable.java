package drawable;

import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import drawablebase.BaseDrawable;

public class ArrowDrawable extends BaseDrawable {

    public int lastWidth = 0;
    public int lastHeight = 0;
    public Path path = new Path();

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect rect2 = getBounds();

        int width = rect2.width();
        int height = rect2.height();
        int strokeWidth = 30;
        int bgRadius = 225;
        // The path is rebuilt only when the bounds change; otherwise the cached path is drawn
        // again.
        boolean sizeChanged = lastWidth != width || lastHeight != height;
        if (sizeChanged) {
            // Scales the stroke to the width against a 225 reference: width 225 gives 30, width 90
            // gives 12. This uses integer math, so the result is truncated.
            strokeWidth = width * strokeWidth / bgRadius;
            //gen path
            path.reset();
            // At 45 degrees, offset is about 0.707 × stroke and diagonal is about 1.414 × stroke.
            // These set the thickness of the two slanted arms.
            float offset = strokeWidth * (float) Math.sin(Math.PI / 4);
            float diagonal = strokeWidth / (float) Math.sin(Math.PI / 4);
            // The outline starts at the bottom tip, then traces the left arm, the shaft up to the
            // top and back, and the right arm.
            path.moveTo(width / 2.0F, height);
            path.lineTo(0, height / 2.0F);
            path.lineTo(offset, height / 2.0F - offset);
            path.lineTo(width / 2.0F - strokeWidth / 2.0F, height - diagonal - strokeWidth / 2.0F);
            path.lineTo(width / 2.0F - strokeWidth / 2.0F, 0);
            path.lineTo(width / 2.0F + strokeWidth / 2.0F, 0);
            path.lineTo(width / 2.0F + strokeWidth / 2.0F, height - diagonal - strokeWidth / 2.0F);
            path.lineTo(width - offset, height / 2.0F - offset);
            path.lineTo(width, height / 2.0F);
            path.close();
            lastWidth = width;
            lastHeight = height;
        }
        canvas.drawPath(path, paint);
    }
}
