package j3;

import android.content.Context;

import b3.GuideInfo;
import ca.CarState;
import com.didi.hawiinav.common.utils.RouteDistanceUtils;
import com.didi.map.outer.model.LatLng;
import f8.ReqParam;
import j4.AngleUtils;
import o3.NaviFlag;
import route.Route;

import java.util.ArrayList;
import java.util.List;

/**
 * The routes of a navigation and the guidance along the current one. The intersections are the route points
 * where the heading turns by more than TURN_ANGLE, and the destination; the step is the next of them ahead
 * of the car.
 */
public class NaviRouteManager {
    public static final float TURN_ANGLE = 30f;
    /** Turn icons of a step: the destination, a left or right turn, a turn back (a special turn). */
    public static final int ICON_DESTINATION = 0;
    public static final int ICON_LEFT = 2;
    public static final int ICON_RIGHT = 3;
    public static final int ICON_TURN_BACK = 4;

    /** Where the route's request came from (its trip). */
    public static class RouteDownloader {
        private ReqParam param;

        public ReqParam doParamGet() { return param; }

        public void setParam(ReqParam param) { this.param = param; }
    }

    private final Context context;
    private final RouteDownloader routeDownloader = new RouteDownloader();
    private final List<RouteLeg> routeLegs = new ArrayList<>();
    private Route currentRoute;
    private CarState car;
    private NaviFlag naviFlag;

    public NaviRouteManager(Context context) {
        this.context = context;
    }

    public Context getContext() { return context; }

    /** The route navigated on, and the other routes shown beside it. */
    public void setRoutes(Route current, List<Route> others) {
        currentRoute = current;
        routeLegs.clear();
        if (current != null) routeLegs.add(new RouteLeg(current));
        if (others != null) for (Route r : others) if (r != null) routeLegs.add(new RouteLeg(r));
    }

    public Route getCurrentRoute() { return currentRoute; }

    /** The route the car is matched onto: the current one. */
    public Route getMatchedRoute() { return currentRoute; }

    public String getCurrentRouteId() { return currentRoute == null ? null : currentRoute.getRouteId(); }

    public List<RouteLeg> getRouteLegs() { return new ArrayList<>(routeLegs); }

    public void setCarState(CarState car) { this.car = car; }

    public NaviFlag getNaviFlag() { return naviFlag; }

    public void setNaviFlag(NaviFlag naviFlag) { this.naviFlag = naviFlag; }

    public RouteDownloader getRouteDownloader() { return routeDownloader; }

    private List<LatLng> points() {
        return currentRoute == null ? new ArrayList<>() : currentRoute.points;
    }

    private int carIndex() { return car == null ? 0 : car.prePointIndex; }

    private double carOffset() { return car == null ? 0 : car.shapeOffset; }

    /** Heading change at point i (-180..180, positive to the right); 0 at the ends. */
    private double turnAt(int i) {
        List<LatLng> p = points();
        if (i <= 0 || i >= p.size() - 1) return 0;
        double in = p.get(i - 1).bearingTo(p.get(i));
        double out = p.get(i).bearingTo(p.get(i + 1));
        return AngleUtils.angleDiff(out, in);
    }

    private List<Integer> intersections() {
        List<Integer> out = new ArrayList<>();
        int n = points().size();
        for (int i = 1; i < n - 1; i++) {
            if (Math.abs(turnAt(i)) > TURN_ANGLE) out.add(i);
        }
        if (n > 0) out.add(n - 1);
        return out;
    }

    private GuideInfo.GuideStep step(int index) {
        List<LatLng> p = points();
        GuideInfo.GuideStep step = new GuideInfo.GuideStep();
        step.targetPos = p.get(index);
        step.targetCoorIndex = index;
        step.targetShapeOffset = 0;
        step.timeEndPos = p.get(Math.min(index + 1, p.size() - 1));
        double turn = turnAt(index);
        step.turnIcon = index == p.size() - 1 ? ICON_DESTINATION
                : Math.abs(turn) > 150 ? ICON_TURN_BACK : turn < 0 ? ICON_LEFT : ICON_RIGHT;
        step.segmentLeftDistance = RouteDistanceUtils.calcDistance(p, carIndex(), index, carOffset(), 0);
        return step;
    }

    /** The step towards the next intersection ahead of the car; null without a route. */
    public GuideInfo.GuideStep getCurrentStep() {
        for (int i : intersections()) {
            if (i > carIndex()) return step(i);
        }
        return null;
    }

    /** The step after the current one; null when the current one ends at the destination. */
    public GuideInfo.GuideStep getNextStep() {
        boolean current = false;
        for (int i : intersections()) {
            if (i <= carIndex()) continue;
            if (current) return step(i);
            current = true;
        }
        return null;
    }

    /** The last intersection the car passed; null before the first. */
    public GuideInfo.GuideIntersection getPreviousIntersection() {
        GuideInfo.GuideIntersection last = null;
        List<Integer> all = intersections();
        for (int i = 0; i < all.size() - 1 && all.get(i) <= carIndex(); i++) {
            last = step(all.get(i));
        }
        return last;
    }

    /** Metres along the current route between two places on it (point index and metres past it). */
    public void calcDistance(int fromIndex, double fromOffset, LatLng from, int toIndex, double toOffset, LatLng to, int[] out) {
        out[0] = (int) Math.round(RouteDistanceUtils.calcDistance(points(), fromIndex, toIndex, fromOffset, toOffset));
    }
}
