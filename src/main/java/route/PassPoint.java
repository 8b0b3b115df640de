package route;

/** A pass (way) point of a route: its place in the order's pass points and the index of its route point. */
public class PassPoint {
    public int pointIndex = -1;
    public int coorIndex = -1;
}
