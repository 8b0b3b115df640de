package wh0;

import android.view.animation.Interpolator;

/*
 * An interpolator that interpolates linearly between a fixed table of evenly spaced values.
 */
public abstract class LookupTableInterpolator implements Interpolator {
  public final float[] values;
  public final float step;

  /**
   * The table needs at least two values; with one, step divides by zero and becomes infinite.
   */
  public LookupTableInterpolator(float[] values) {
    this.values = values;
    this.step = 1.0f / (values.length - 1);
  }

  @Override
  public float getInterpolation(float input) {
    // Inputs outside zero to one clamp to exactly 0 or 1, whatever the table's end values are.
    if (input >= 1) return 1;
    if (input <= 0) return 0;
    // Clamping to length minus two keeps index plus one in range; with five values and input 0.9,
    // index is 3.
    int index = Math.min((int) (input * (values.length - 1)), values.length - 2);
    // Fraction of the way through the current segment, from 0 to 1; for 0.9 with step 0.25 it is
    // 0.6.
    float slope = (input - (index * step)) / step;
    return values[index] + slope * (values[index + 1] - values[index]);
  }
}
