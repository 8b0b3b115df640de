package lf0;

/** The area a departure pin may be dragged in: a departure area (centre POI and radius in metres). */
public class DragBorderInfo extends DepartureInfo {

    @Override
    public String toString() {
        return "DragBorderInfo{centerPos=" + centerPos + ", radius=" + radius + "}";
    }
}
