package gs;

/**
 * A map bubble placed beside its point on screen (left or right of it, by direction), which a layout pass
 * (MapItem) orders by x and turns to the other side to avoid overlaps.
 */
public interface MapOverlay extends Comparable<MapOverlay> {
    /** Direction 0: the bubble stands left of its point; otherwise right of it. */
    int getDirection();

    void setDirection(int direction);

    /** Records a direction; apply() redraws when it changed. */
    void updateDirection(int direction);

    void apply();

    /** Left edge on screen, in pixels. */
    double getX();

    /** Top edge on screen, in pixels. */
    double getY();

    float getWidth();

    float getHeight();
}
