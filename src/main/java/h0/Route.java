package h0;

import com.didi.common.map.model.Bubble;
import com.didi.common.map.model.LatLng;

import java.util.List;

/** A planned route as the map draws it: its points, lights, segments, way points, time and labels. */
public interface Route {
    String getRouteId();

    int getLightCount();

    List<Integer> getLightIndexes();

    Bubble.BubbleBitmapParams[] getSegments();

    List<LatLng> getRoutePoints();

    List<LatLng> getMatchedPoints();

    int getTime();

    int getTimeAt(int waypointIndex);

    List<WayPoint> getWayPoints();

    boolean isHighway();

    boolean hasTolls();

    List<String> getTags();

    LatLng getStartPoint();

    LatLng getEndPoint();

    String getDistanceText();

    String getTrafficLabel();
}
