package l9;

import android.animation.TypeEvaluator;
import android.graphics.PointF;

/**
 * Linear interpolation between two PointF values. Example: fraction 0.25 from (0,0) to (100,40)
 * gives (25,10).
 */
public class PointEvaluator implements TypeEvaluator {

    @Override
    public Object evaluate(float fraction, Object startValue,
            Object endValue) {
        PointF startPoint = (PointF) startValue;
        PointF endPoint = (PointF) endValue;
        float x = startPoint.x + fraction * (endPoint.x - startPoint.x);
        float y = startPoint.y + fraction * (endPoint.y - startPoint.y);
        // A new PointF is returned for each frame, so the start and end objects are never changed.
        PointF point = new PointF(x, y);
        return point;
    }

}
