package rv;

import com.didi.common.map.model.Bubble;
import com.didi.common.map.model.LatLng;

import h0.Route;
import h0.WayPoint;

import java.util.List;

import app.galdavia.GeoDistance;

/**
 * Route backed only by a raw point list, with no traffic lights, segments, waypoints, tags or
 * timing; those accessors return empty values, zero or null.
 */
public class PointsRoute implements Route {
    public List<LatLng> points;

    public PointsRoute(List<LatLng> points) {
        this.points = points;
    }

    @Override
    public String getRouteId() {
        return "";
    }

    @Override
    public int getLightCount() {
        return 0;
    }

    @Override
    public List<Integer> getLightIndexes() {
        return null;
    }

    @Override
    public Bubble.BubbleBitmapParams[] getSegments() {
        return new Bubble.BubbleBitmapParams[0];
    }

    @Override
    public List<LatLng> getRoutePoints() {
        // Returns the same list instance held in the field, so callers see later changes to it;
        // null when no points were given.
        return points!=null?points:null;
    }

    @Override
    public List<LatLng> getMatchedPoints() {
        return null;
    }

    @Override
    public int getTime() {
        return 0;
    }

    @Override
    public int getTimeAt(int waypointIndex) {
        return 0;
    }

    @Override
    public List<WayPoint> getWayPoints() {
        return null;
    }

    @Override
    public boolean isHighway() {
        return false;
    }

    @Override
    public boolean hasTolls() {
        return false;
    }

    @Override
    public List<String> getTags() {
        return null;
    }

    @Override
    public LatLng getStartPoint() {
        // Fewer than two points counts as no route, so a single point yields null here and in
        // getEndPoint.
        return points!=null&&points.size()>=2?points.get(0):null;
    }

    @Override
    public LatLng getEndPoint() {
        if (points!=null&&points.size()>=2){
            return points.get(points.size()-1);
        }
        return null;
    }

    @Override
    public String getDistanceText() {
        if (points!=null&&points.size()>=2){
            // Measures only the direct distance between the first and last points, not the length
            // along the path, and truncates it to an int.
            int len=(int)GeoDistance.INSTANCE.latLngDistance(points.get(0),points.get(points.size()-1));
            // A truncated distance of 0, for example 0.7, gives an empty text instead of "0".
            return len>0?String.valueOf(len):"";
        }
        return "";
    }

    @Override
    public String getTrafficLabel() {
        return "";
    }
}
