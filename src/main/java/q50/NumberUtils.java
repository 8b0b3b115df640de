package q50;

public class NumberUtils {

  public static int scaleToInt(float x, int scale) {

    // Truncates toward zero and saturates at the int range; for example, 1.239 at scale 2 gives
    // 123.
    return (int) (x * Math.pow(10, scale));
  }

  public static int scaleToInt(double x, int scale) {

    return (int) (x * Math.pow(10, scale));
  }
}
