package route;

import java.util.HashMap;
import java.util.Map;

/**
 * Where the car stands among a route's pass points: index is the last pass point reached (-1 before the
 * first), passInfos the time and distance of each pass point by its pointIndex.
 */
public class RouteCursor {
    public final Route route;
    public int index = -1;
    public final Map<Integer, PassInfo> passInfos = new HashMap<>();

    public RouteCursor(Route route) {
        this.route = route;
    }

    public static class PassInfo {
        public final int pointIndex;
        public final int time;
        public final int distance;

        public PassInfo(int pointIndex, int time, int distance) {
            this.pointIndex = pointIndex;
            this.time = time;
            this.distance = distance;
        }
    }

    /**
     * The car at route point coorIndex (shapeOffset metres past it) has reached pass point passIndex when
     * it stands at or beyond that point's route point; the cursor then moves to it. Integer.MIN_VALUE
     * positions reach nothing.
     */
    public boolean updatePassPoint(int passIndex, int coorIndex, int shapeOffset) {
        PassPoint point = route.getPassPoint(passIndex);
        if (point == null || coorIndex == Integer.MIN_VALUE || coorIndex < point.coorIndex) {
            return false;
        }
        index = passIndex;
        return true;
    }

    /** Whether the car at coorIndex stands at or beyond the route's last point. */
    public boolean checkDestination(int coorIndex, int shapeOffset) {
        return coorIndex != Integer.MIN_VALUE && !route.points.isEmpty() && coorIndex >= route.points.size() - 1;
    }

    /** Moves past the pass points that lie before the start of the route's current section. */
    public void refresh() {
        SectionInfo section = route.getCurrentSection();
        if (section == null) {
            return;
        }
        while (updatePassPoint(index + 1, section.startCoorIndex, 0)) {
            // each reached pass point moves the cursor one further
        }
    }

    public void clear() {
        index = -1;
        passInfos.clear();
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
