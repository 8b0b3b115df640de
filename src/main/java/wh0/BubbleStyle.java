package wh0;

import android.view.animation.Interpolator;

/** Configuration for the bubbles rendered on the screen. */
public class BubbleStyle {
  /** The interpolator applied to the position of the bubble. */
  public final Interpolator positionInterpolator;

  /** The interpolator applied to the alpha of the bubbles. */
  public final Interpolator alphaInterpolator;

  /** The maximum vertical amplitude of the bubble. */
  public final float amplitude;

  /** The colors to be used for the bubbles. */
  public final int[] colors;

  /** The y-offset of the bubble. */
  public final float offset;

  /** The size of a bubble. */
  public final float scale;

  /** The width of a bubble. */
  public final int width;

  /** The height of a bubble. */
  public final int height;

  /** The number of bubbles. */
  public final int count;

  /** The spacing of the bubbles. */
  public final int padding;

  /**
   * Stores all values as given with no checks; the colors array is kept by reference, so later
   * changes to it show through.
   */
  public BubbleStyle(
      Interpolator positionInterpolator,
      Interpolator alphaInterpolator,
      float amplitude,
      int[] colors,
      float offset,
      float scale,
      int width,
      int height,
      int count,
      int padding) {
    this.positionInterpolator = positionInterpolator;
    this.alphaInterpolator = alphaInterpolator;
    this.amplitude = amplitude;
    this.colors = colors;
    this.offset = offset;
    this.scale = scale;
    this.width = width;
    this.height = height;
    this.count = count;
    this.padding = padding;
  }
}
