package u2;

import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.CarOption;

import j4.DistanceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 点平滑类
 */
public class PointFeeder {

    public MarkerMoveTracker mMarkerMoveTracker;    //平滑处理
    public LatLng lastPoint =null;

    public PointFeeder(CarOption caroption){
        mMarkerMoveTracker = new MarkerMoveTracker(caroption);
    }
    /**
     * Synchronized so the jump check, the tracker feed and the lastPoint update stay in step
     * across threads.
     */
    public synchronized void addPoint(LatLng point,float angle){
        if(point == null){
            return;
        }

        List<AnglePoint> aps = new ArrayList<>();
        if(lastPoint!=null){    //判断瞬移
            float length = (float) DistanceUtils.getDistance(lastPoint.latitude,lastPoint.longitude, point.latitude, point.longitude);
            // A jump over 2000 clears the tracker before the new point is added, so it starts
            // fresh instead of animating across the gap.
            if (length > 2000) {
                mMarkerMoveTracker.reset();
            }
        }

        AnglePoint ps = new AnglePoint();
        ps.point = point;
        ps.angle = angle;
        aps.add(ps);
        // Always a one-element list; the angle is passed through unchanged.
        mMarkerMoveTracker.addPoints(aps);
        // Updated even after a jump, so the next distance is measured from this point.
        lastPoint = point;
    }

    public synchronized void setMode(int state) {
        mMarkerMoveTracker.setMode(state);
    }
}
