package r8;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import n8.Logger;

/**
 * Draws a filled bar whose right edge animates towards the current progress.
 */
public abstract class SmoothProgressDrawable extends Drawable implements Animatable {
    public static final String TAG = "SmoothProgress";

    /**
     * The bar is drawn from rect; only its right edge changes with progress, the other edges
     * follow the bounds on every draw.
     */
    public Paint paint;
    public float progress = 0f;
    public RectF rect;
    public Path path = new Path();
    public Rect bounds;
    public ValueAnimator animator;
    public boolean running;
    public PorterDuffXfermode xfermode;

    @Nullable
    public abstract float[] getCornerRadii();

    public abstract int getStrokeWidth();

    public abstract int getColor();

    public abstract long getDuration();

    public abstract TimeInterpolator getInterpolator();

    public SmoothProgressDrawable() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL);
        rect = new RectF();
        xfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        bounds = getBounds();
        // Draws into an offscreen layer and restores to the saved count so the layer is always
        // popped.
        int i = canvas.saveLayer(0, 0, bounds.width(), bounds.height(), null, Canvas.ALL_SAVE_FLAG);
        rect.left = bounds.left;
        rect.top = bounds.top;
        rect.bottom = bounds.bottom;
        paint.setColor(getColor());
        path.reset();
        float[] cornerRadii = getCornerRadii();
        if (cornerRadii != null) {
            // A non-null radii array rounds the corners; null draws a plain rectangle.
            path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        } else {
            path.addRect(rect, Path.Direction.CW);
        }
        canvas.drawPath(path, paint);
        canvas.restoreToCount(i);
    }

    @Override
    public int getOpacity() {
        // Reported as transparent so the area outside the bar shows what is underneath.
        return PixelFormat.TRANSPARENT;
    }

    @Override
    protected void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        rect.right = bounds.width() * progress;
        invalidateSelf();
    }

    public void setProgress(float p) {
        Logger.info(TAG, "setProgress progress:" + p);
        // Maps negative zero to 0. Other negative values pass through unchanged.
        if (p == -0f) {
            p = 0f;
        }
        // Values above 1 are clamped to 1, so a full bar never grows past the bounds.
        if (p > 1f) {
            p = 1f;
        }
        // An unchanged value returns early, so a running animation toward it keeps going.
        if (progress == p) {
            Logger.info(TAG, "setProgress return for progress not change");
            return;
        }
        // Any animation in progress is dropped; the new one starts from the last stored progress,
        // not from the current animated edge.
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
        }
        // Start and end are in pixels, e.g. width 200 going from 0.25 to 0.5 animates the edge
        // from 50 to 100.
        final float right = getBounds().width() * this.progress;
        rect.right = right;
        final float right2 = getBounds().width() * p;
        // Zero resets the bar at once, with no animation.
        if (p == 0f) {
            rect.right = 0;
            invalidateSelf();
        } else {
            animator = ValueAnimator.ofFloat(right, right2);
            animator.setDuration(getDuration());
            TimeInterpolator interpolator = getInterpolator();
            if (interpolator != null) {
                animator.setInterpolator(interpolator);
            }
            animator.addUpdateListener(animation -> {
                rect.right = (float) animation.getAnimatedValue();
                invalidateSelf();
            });
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Pins the edge to the exact target at the end, also when the animation is
                    // cancelled.
                    rect.right = right2;
                    invalidateSelf();
                }
            });
            animator.start();
        }

        // Set after the animator is built, so the start point above still uses the old progress.
        progress = p;

    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void scheduleSelf(@NonNull Runnable what, long when) {
        // Running turns true only once a frame is scheduled; start alone does not set it.
        running = true;
        super.scheduleSelf(what, when);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter cf) {
        paint.setColorFilter(cf);
        invalidateSelf();
    }

    @Override
    public void start() {
        if (isRunning()) return;
        invalidateSelf();
    }

    @Override
    public void stop() {
        // Only clears the flag; it does not cancel an active progress animator.
        if (!isRunning()) return;
        running = false;
    }
}
