package departure;

/**
 * A map label placed beside its point on screen (left or right of it, by direction), which a layout pass
 * orders by x and may turn to the other side to avoid overlaps.
 */
public interface ScreenPositioned extends Comparable<ScreenPositioned> {
    /** Direction 0: the label stands left of its point; 1: right of it. */
    int getDirection();

    void setDirection(int direction);

    /** Records a direction without redrawing; apply() redraws when it changed. */
    void setDirectionOnly(int direction);

    void apply();

    /** Left edge on screen, in pixels. */
    double getX();

    /** Top edge on screen, in pixels. */
    double getY();

    float getWidth();

    float getHeight();
}
