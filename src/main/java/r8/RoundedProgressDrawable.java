package r8;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;

/**
 * Bar with all four corners rounded by the same radius, animated over 800 ms with deceleration.
 */
public class RoundedProgressDrawable extends SmoothProgressDrawable {
    public static final long DURATION_MS = 800L;

    public int strokeWidth;
    public float cornerRadius;
    public int color;

    public void setStrokeWidth(int strokeWidth) {
        this.strokeWidth = strokeWidth;
        invalidateSelf();
    }

    @Override
    public int getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    public float[] getCornerRadii() {
        // Eight values, one x and y pair for each corner, all the same radius.
        return new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius, cornerRadius};
    }

    @Override
    public int getColor() {
        return color;
    }

    @Override
    public long getDuration() {
        return DURATION_MS;
    }

    public void setColor(int color) {
        this.color = color;
        invalidateSelf();
    }

    public RoundedProgressDrawable(float cornerRadius, int strokeWidth, int color) {
        this.cornerRadius = cornerRadius;
        this.strokeWidth = strokeWidth;
        this.color = color;
    }

    @Override
    public TimeInterpolator getInterpolator() {
        // A new interpolator on each call, taken once for each new animation.
        return new DecelerateInterpolator();
    }
}
