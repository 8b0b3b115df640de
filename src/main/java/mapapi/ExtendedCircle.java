package mapapi;

/**
 * @Description 扩展圆
 */
public interface ExtendedCircle extends Circle {
    /**
     * Adds transparency control to a Circle.
     */
    void setAlpha(float alpha);
}
