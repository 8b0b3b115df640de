package j3;

import android.animation.TypeEvaluator;

/**
 * Interpolates headings in degrees along the shorter way around the circle. Stateless, so INSTANCE
 * can be shared.
 */
public class AngleEvaluator implements TypeEvaluator<Number> {
    public static final AngleEvaluator INSTANCE = new AngleEvaluator();

    public AngleEvaluator() {

    }

    @Override
    public Float evaluate(float fraction, Number startValue, Number endValue) {
        float start = startValue.floatValue();
        float end = endValue.floatValue();
        float diff = end - start;
        // Folding the difference into [-180, 180] takes the short arc; for example 350 to 10 gives
        // diff 20, not -340.
        if (diff > 180) {
            diff -= 360;
        } else if (diff < -180) {
            diff += 360;
        }
        // Java % keeps the sign of the dividend, so the result lies in (-360, 360): 10 to 350 at
        // half way gives 0, and 5 to 345 at 0.5 gives -5, not 355.
        float bearing = (start + fraction * diff) % 360;
        return bearing;
    }
}
