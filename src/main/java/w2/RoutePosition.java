package w2;

/** Where the car is on a route: the route point before it (-1 when not on the route) and the metres past it. */
public class RoutePosition {
    public int prePointIndex = -1;
    public double shapeOffset;

    public RoutePosition(int prePointIndex, double shapeOffset) {
        this.prePointIndex = prePointIndex;
        this.shapeOffset = shapeOffset;
    }
}
