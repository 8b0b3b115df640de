package b0;

import android.graphics.PointF;

import com.didi.common.map.Map;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Polygon;

import java.util.ArrayList;
import java.util.List;

public class GeoUtils {

    /**
     * Vertices are projected to screen pixels and tested there, so the result follows the current
     * map view; without a map projection the answer is always false.
     */
    public static boolean contains(Map map, List<LatLng> points, LatLng point) {
        if (!EmptyUtils.isEmpty(points) && point != null && map != null && map.getProjection() != null) {
            List<PointF> pointFS = new ArrayList<>();
            for (LatLng latLng : points) {
                // Null vertices are skipped, so the tested polygon may have fewer corners than the
                // input list.
                if (latLng != null) {
                    pointFS.add(map.getProjection().toScreenLocation(latLng));
                }
            }
            return rayCastContains(pointFS, map.getProjection().toScreenLocation(point));
        }
        return false;
    }

    public static boolean containsPolygon(Map map, Polygon polygon, LatLng point) {
        if (polygon == null) {
            return false;
        }
        return contains(map, polygon.getPoints(), point);
    }

    public static boolean rayCastContains(List<PointF> xyList, PointF xy) {
        // Null or empty input is treated as outside rather than failing.
        if (!EmptyUtils.isEmpty(xyList) && xy != null) {
            return rayCastContains(xyList.toArray(new PointF[xyList.size()]), xy);
        }
        return false;
    }

    /**
     * 射线法计算点是否在多边形内
     *
     * @param poly
     * @param xy
     * @return 在多边形内返回 true
     */

    public static boolean rayCastContains(PointF[] poly, PointF xy) {
        int i, j, cnt = 0;
        for (i = 0, j = poly.length - 1; i < poly.length; j = i++) {
            // Counts edges that straddle the point's horizontal line and cross it to the right of
            // the point; the half-open y test keeps a shared vertex from being counted twice.
            if (((poly[i].y > xy.y) != (poly[j].y > xy.y))
                    && xy.x < (poly[j].x - poly[i].x) * (xy.y - poly[i].y)
                    / (poly[j].y - poly[i].y)
                    + poly[i].x) {
                cnt++;
            }
        }
        // Odd crossings mean inside; e.g. one crossing is inside, two are outside. Points exactly
        // on an edge may go either way.
        return (cnt % 2) == 1;
    }

}
