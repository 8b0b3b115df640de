package j3;

import android.graphics.Point;

import androidx.annotation.NonNull;

import com.didi.hawiinav.core.engine.car.PassengerCarEngineJNI;
import com.didi.map.outer.model.LatLng;
import com.didi.map.outer.model.Marker;

import java.util.List;

import j4.CoordUtil;
import w2.MatchResult;

/**
 * 路段点
 */
public class SectionPoint implements Comparable<SectionPoint>{
    /**
     * Stays -1 until matchToSection runs; afterwards it holds whatever the engine returned for the
     * last match, even when no attached point came back.
     */
    public long sectionId = -1;
    public int coorIndex;
    /**
     * Declared double but initialised from a float literal; 0.0 either way. Together with
     * coorIndex it is the sort key used by compareTo.
     */
    public double shapeOffset = 0.0f;
    public LatLng point;

    public Marker marker;
    public SectionPoint(LatLng point) {
        this.point = point;
    }

    //给途径点纠偏并且计算出坐标点的下标路段id和偏移量
    public SectionPoint matchToSection(List<android.graphics.Point> routePoints) {
        MatchResult result = new MatchResult();
        // The engine writes attached, prePointIndex and shapeOffset into result; only attached
        // decides whether those outputs are used.
        sectionId = PassengerCarEngineJNI.matchWithPointToSection(routePoints, CoordUtil.toEngineCoord(getPoint()), result);
        LatLng attachedPoint = result.attached;
        if (attachedPoint != null) {//纠偏后的途径点
            point = attachedPoint;
            coorIndex = result.prePointIndex;
            shapeOffset = result.shapeOffset;
        } else {
            coorIndex = -1;
            shapeOffset = 0.0f;
        }
        return this;
    }

    public int getCoorIndex() {
        return coorIndex;
    }

    public LatLng getPoint() {
        return point;
    }
    //这里注意，compareTo不能出现 > 和 < 的平级情况， 正向是 < 反向是 >
    @Override
    public int compareTo(@NonNull SectionPoint o) {
        if (getCoorIndex() > o.getCoorIndex()) {
            return 1;
        } else if (getCoorIndex() == o.getCoorIndex()) {
            if (getShapeOffset() > o.getShapeOffset()) {
                return 1;
            } else if (getShapeOffset() == o.getShapeOffset()) {
                return 0;
            } else {
                return -1;
            }
        } else {
            return -1;
        }
    }

    public long getSectionId() {
        return sectionId;
    }

    public void setMarker(Marker marker) {
        this.marker = marker;
    }

    public double getShapeOffset() {
        return shapeOffset;
    }

    /**
     * Removes the marker from the map and drops the reference; a second call does nothing.
     */
    public void removeMarker() {
        if (marker != null) {
            marker.remove();
            marker = null;
        }
    }

    public Marker getMarker() {
        return marker;
    }

    @Override
    public String toString() {
        // The label reads "shapOffset", not "shapeOffset"; anything that parses this output must
        // use that spelling.
        return "coorIndex=" + coorIndex + "\tshapOffset=" + shapeOffset;
    }
}
