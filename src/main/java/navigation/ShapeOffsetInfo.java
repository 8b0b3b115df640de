package navigation;

/**
 * This is a plain holder with public fields and no checks, so callers fill it in and read it
 * directly.
 */
public class ShapeOffsetInfo {
    public int intersection;
    public int pointIndex;
    public int segmentIndex;
    public int actionLength;
    public int type;
    public double shapeOffset;
    public float offsetRate;
}
