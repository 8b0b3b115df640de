package navdata;

/** A stretch of a route: route points startIndex to endIndex and its length in metres. */
public class RouteSection {
    public final int startIndex;
    public final int endIndex;
    public final int distance;

    public RouteSection(int startIndex, int endIndex, int distance) {
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.distance = distance;
    }
}
