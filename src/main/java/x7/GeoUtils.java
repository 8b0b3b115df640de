package x7;

import com.didi.map.outer.model.LatLng;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;

import java.util.Locale;

public class GeoUtils {
    public static final double PI = 3.1415926535897932384626;

    public static LatLng defaultLocation;

    /**
     * 获取两点之间的距离
     *
     * @param startPoint 起始点
     * @param endPoint   终止点
     * @return double 距离(米)
     */
    public static double distance(LatLng startPoint, LatLng endPoint) {
        // The arguments are passed in (lon, lat) order to match the signature of distanceMeters.
        return distanceMeters(startPoint.longitude, startPoint.latitude, endPoint.longitude, endPoint.latitude);
    }

    /**
     * 获取两点经纬度之间的距离
     *
     * @param lon1 起始点经度
     * @param lat1 起始点纬度
     * @param lon2 终止点经度
     * @param lat2 终止点维度
     * @return double 距离
     */
    public static double distanceMeters(double lon1, double lat1, double lon2, double lat2) {
        // This is a flat-earth approximation, suited only to short distances. East-west degrees
        // are scaled by cos(lat1).
        double ew1, ns1, ew2, ns2;
        double dx, dy, dew;
        double distance;

        ew1 = lon1 * PI / 180.0;
        ns1 = lat1 * PI / 180.0;

        ew2 = lon2 * PI / 180.0;
        ns2 = lat2 * PI / 180.0;
        // The radius grows linearly from 6356725 m at the poles to 6378137 m at the equator. For
        // example, lat1 = 45 gives 6367431 m.
        double radius = 6356725.0 + 21412 * (90 - lat1) / 90;
        dew = ew1 - ew2;

        dx = radius * Math.cos(ns1) * dew;
        dy = radius * (ns1 - ns2);

        distance = dx * dx + dy * dy;
        distance = Math.sqrt(distance);
        return distance;
    }

    /**
     * 检测经纬度信息是否合法
     */
    public static boolean isValidLatLng(double latitude, double longitude) {
        // The point (0,0) counts as invalid, because it is treated as "no fix" rather than a real
        // position.
        return !((MathUtil.isEqual(latitude, 0) && MathUtil.isEqual(longitude, 0))
            || longitude > 180 || latitude > 90 || longitude < -180 || latitude < -90);
    }

    /**
     * 默认位置
     */
    public static LatLng getDefaultLocation() {
        if (defaultLocation == null) {
            defaultLocation = new LatLng(40.067439, 116.274998);
        }
        return defaultLocation;
    }

    public static boolean isValidLocation(DIDILocation startLocation) {
        if (startLocation != null && isValidLatLng(startLocation.getLatitude(), startLocation.getLongitude())) {
            return true;
        }
        return false;
    }

    public static String[] formatDistance(int remainDis) {
        String[] disPair = new String[2];
        StringBuilder disText = new StringBuilder();
        if (remainDis < 1000) {
            disText.append(String.valueOf(remainDis));
            disPair[1] = "米";
        } else {
            // Integer division truncates before the rounding. For example, 1550 gives 15, which
            // shows as "1.5"; 2000 gives 20, which shows as "2". So the digit after the point is
            // never rounded up.
            float remainDisKm = remainDis / 100;
            if (Math.round(remainDisKm) % 10 == 0) {
                disText.append(String.valueOf(Math.round(remainDisKm) / 10));
            } else {
                disText.append(String.format(Locale.CHINA, "%.1f", Math.round(remainDisKm) * 1.0 / 10));
            }
            disPair[1] = "公里";
        }
        disPair[0] = disText.toString();
        return disPair;
    }
}
