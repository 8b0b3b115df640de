package ba;

import com.didi.map.core.point.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class RouteInfo {

    public long eta; //到达时间
    public long timestamp; //时间戳
    public long eda;
    public String routeName;//路线名称
    public String info;
    /**
     * These lists start empty and non-null. The setters store the given reference as is, so null
     * or shared lists can replace them.
     */
    public List<GeoPoint> pathPoints = new ArrayList<>(); //路线
    public List<GeoPoint> jamPoints = new ArrayList<>(); //拥堵点
    /**
     * The getters return the live lists, so changes made by callers show up in this object.
     */
    public List<Segment> segments = new ArrayList<>(); // 路状态
    public long distance;//距离

    public void setSegments(List<Segment> segments) {
        this.segments = segments;
    }

    public List<GeoPoint> getJamPoints() {
        return jamPoints;
    }

    public long getDistance() {
        return distance;
    }

    public void setRouteName(String routeName) {
        this.routeName = routeName;
    }

    public void setEta(long eta) {
        this.eta = eta;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setEda(long eda) {
        this.eda = eda;
    }

    public List<Segment> getSegments() {
        return segments;
    }

    public String getInfo() {
        return info;
    }

    public long getEta() {
        return eta;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getEda() {
        return eda;
    }

    public String getRouteName() {
        return routeName;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public List<GeoPoint> getPathPoints() {
        return pathPoints;
    }

    public void setPathPoints(List<GeoPoint> routePoints) {
        this.pathPoints = routePoints;
    }

    public void setJamPoints(List<GeoPoint> jamPoints) {
        this.jamPoints = jamPoints;
    }

    public void setDistance(long distance) {
        this.distance = distance;
    }

    /**
     * One piece of a route, with its name, id, speed and length. Units are whatever the producer
     * supplied.
     */
    public static class Segment {

        public String roadName;
        public long speed;
        public long length;
        public String roadId;

        public String getRoadName() {
            return roadName;
        }

        public void setLength(long length) {
            this.length = length;
        }

        public String getRoadId() {
            return roadId;
        }

        /**
         * This sets roadName, which getRoadName() returns.
         */
        public void setRoadName(String roadname) {
            this.roadName = roadname;
        }

        public long getLength() {
            return length;
        }

        public void setSpeed(long speed) {
            this.speed = speed;
        }

        public long getSpeed() {
            return speed;
        }

        /**
         * This sets roadId, which getRoadId() returns.
         */
        public void setRoadId(String roadId) {
            this.roadId = roadId;
        }
    }

}
