package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 用于中国大陆范围内的地理坐标系转换
 */
public class EvilTransform {

    public static final double PI = 3.14159265358979324;
    public static final double SEMI_MAJOR_AXIS = 6378245.0;
    public static final double ECCENTRICITY_SQUARED = 0.00669342162296594323;

    public static int pointCount = 0;
    public static List<Pair<Double, Double>> taiwanPoints = new ArrayList<>();
    public static List<Pair<Double, Double>> kinmenPoints = new ArrayList<>();
    public static List<List<Pair<Double, Double>>> taiwanPolygons = new ArrayList<>();
    public static List<Pair<Double, Double>> japanPoints = new ArrayList<>();
    public static List<List<Pair<Double, Double>>> overseasPolygons = new ArrayList<>();

    /**
     * 台湾经纬度（顺时针）
     */
    static {
        taiwanPoints.add(new Pair<>(121.6004560d, 25.5226150d));
        taiwanPoints.add(new Pair<>(122.4244310d, 24.8665030d));
        taiwanPoints.add(new Pair<>(121.3367840d, 21.0537440d));
        taiwanPoints.add(new Pair<>(119.4251630d, 23.6847740d));

        /* 金门 */
        kinmenPoints.add(new Pair<>(118.1870340d, 24.4358980d));
        kinmenPoints.add(new Pair<>(118.4362860d, 24.5471230d));
        kinmenPoints.add(new Pair<>(118.5207440d, 24.4265200d));
        kinmenPoints.add(new Pair<>(118.2543250d, 24.3627350d));

        taiwanPolygons.add(taiwanPoints);
        taiwanPolygons.add(kinmenPoints);
    }
    /**
     * 日本经纬度（顺时针）
     */
    static {
        japanPoints.add(new Pair<>(140.5226900d, 45.6447680d));
        japanPoints.add(new Pair<>(149.1799160d, 45.6447680d));
        japanPoints.add(new Pair<>(144.7853850d, 35.8178130d));
        japanPoints.add(new Pair<>(130.6349950d, 29.3438750d));
        japanPoints.add(new Pair<>(127.4709320d, 32.7688000d));

        overseasPolygons.add(japanPoints);
    }

    /**
     * Empirical latitude offset term; x and y are the longitude and latitude offsets from the
     * reference point, not absolute degrees.
     */
    public static double transformLat(double x, double y) {
        double doubleX = x * 2.0;
        double ret = -100.0 + doubleX + y * 3.0 + y * 0.2 * y + 0.1 * x * y + Math.sqrt(Math.abs(x)) * 0.2
                + (Math.sin(6.0 * x * PI) * 20.0 + Math.sin(doubleX * PI) * 20.0) * 2.0 / 3.0;
        double yPi = y * PI;
        return ret + (Math.sin(yPi) * 20.0 + Math.sin(y / 3.0 * PI) * 40.0) * 2.0 / 3.0
                + (Math.sin(y / 12.0 * PI) * 160.0 + Math.sin(yPi / 30.0) * 320.0) * 2.0 / 3.0;
    }

    /**
     * Longitude counterpart of transformLat, using the same offset inputs and a different set of
     * coefficients.
     */
    public static double transformLng(double x, double y) {
        double tenthX = x * 0.1;
        return x + 300.0 + y * 2.0 + tenthX * x + tenthX * y + Math.sqrt(Math.abs(x)) * 0.1
                + (Math.sin(6.0 * x * PI) * 20.0 + Math.sin(x * 2.0 * PI) * 20.0) * 2.0 / 3.0
                + (Math.sin(x * PI) * 20.0 + Math.sin(x / 3.0 * PI) * 40.0) * 2.0 / 3.0
                + (Math.sin(x / 12.0 * PI) * 150.0 + Math.sin(x / 30.0 * PI) * 300.0) * 2.0 / 3.0;
    }

    /**
     * True when the point lies outside the box, in either Taiwan polygon, or in the Japan polygon;
     * any one of these skips the conversion.
     */
    public static boolean shouldSkipTransform(double lng, double lat) {
        return isOutOfChina(lng, lat)
                || isInTaiwan(lng, lat)
                || isInOverseasPolygons(lng, lat);
    }

    /**
     * A null wrapper returns false, so the caller goes on to convert.
     */
    public static boolean shouldSkipTransform(OSLocationWrapper wrapper) {
        return wrapper != null && shouldSkipTransform(wrapper.getLocation());
    }

    /**
     * A null location returns false, the same as for a null wrapper.
     */
    public static boolean shouldSkipTransform(Location location) {
        return location != null && shouldSkipTransform(location.getLongitude(), location.getLatitude());
    }

    /**
     * This is a coarse bounding box in degrees, and the polygons below refine it.
     */
    public static boolean isOutOfChina(double lng, double lat) {
        return (lng < 72.004 || lng > 137.8347) || (lat < 0.8293 || lat > 55.8271);
    }

    public static boolean isInOverseasPolygons(double lng, double lat) {
        return isInPolygons(lng, lat, overseasPolygons);
    }

    public static boolean isInTaiwan(double lng, double lat) {
        return isInPolygons(lng, lat, taiwanPolygons);
    }

    /**
     * 使用【射线法】验证坐标点有没有在给的经纬集合中多边形构成的区域中
     *
     * @param lng      当前点经度
     * @param lat      当前点纬度
     * @param polygons 给的经纬集合中多边形（按顺/逆序）
     */
    public static boolean isInPolygons(double lng, double lat, List<List<Pair<Double, Double>>> polygons) {
        // Crossings are stored as a set of points, so a crossing shared by two adjacent edges
        // counts only once.
        Set<Pair<Double, Double>> pointSet = new HashSet<>();
        for (List<Pair<Double, Double>> points : polygons) {
            // This local value shadows the static pointCount field, which this method never uses.
            int pointCount = points.size();
            for (int i = 0; i < pointCount; i++) {
                // 首尾连接
                int j = i == pointCount - 1 ? 0 : i + 1;
                double x1 = points.get(j).first;
                double x2 = points.get(i).first;
                double y1 = points.get(j).second;
                double y2 = points.get(i).second;
                // An edge whose ends both lie at or south of the point cannot cross the vertical
                // ray above it.
                if (lat >= y2 && lat >= y1) {
                    continue;
                }

                // The crossing is computed only when the point's longitude is not strictly between
                // the edge's ends, and vertical edges are skipped.
                if (!((x1 - lng) * (lng - x2) < 0)) {
                    if (Math.abs(x1 - x2) < 0.0000001f) {
                        continue;
                    }
                    // 求交点
                    double x = ((lng - x2) * y1 + (x1 - lng) * y2) / (x1 - x2);
                    // 如果交点在当前点上方
                    if (x > lat) {
                        if ((y1 - x) * (x - y2) >= 0) {
                            pointSet.add(new Pair<>(lng, x));
                        }
                    }
                }
            }
        }
        // 获得的交点数是奇数表示在多边形内部，否则在外部
        return pointSet.size() % 2 == 1;
    }

    public static double[] getOffsetMeters(double lngStart, double latStart, double lngEnd, double latEnd) {
        final double latStartRadian = latStart * PI / 180;
        // 随纬度变化的地球半径近似值
        final double radius = 6356725 + (90 - latStart) * 21412 / 90;
        // East offset in metres, scaled by cos(latStart), so the result depends on the start
        // latitude.
        final double diffLng = (lngEnd * PI / 180 - lngStart * PI / 180) * (Math.cos(latStartRadian) * radius);
        final double diffLat = (latEnd * PI / 180 - latStartRadian) * radius;
        return new double[]{diffLng, diffLat};//数组中第一个数为经度差，第二个数为纬度差（东北为正）
    }

    /**
     * 获取两个经纬度点之间的距离
     *
     * @return 距离（单位：米）
     */
    public static double distanceMeters(double lngStart, double latStart, double lngEnd, double latEnd) {
        final double latStartRadian = latStart * PI / 180;
        // 随纬度变化的地球半径近似值
        final double radius = 6356725 + (90 - latStart) * 21412 / 90;
        final double diffLng = (lngEnd * PI / 180 - lngStart * PI / 180) * (Math.cos(latStartRadian) * radius);
        final double diffLat = (latEnd * PI / 180 - latStartRadian) * radius;
        // Euclidean length of the east and north offsets in metres, as in getOffsetMeters;
        // suitable for short distances only.
        return Math.sqrt(diffLng * diffLng + diffLat * diffLat);
    }

    /** The name DIDISceneHelper calls distanceMeters by. */
    public static double distance(double lngStart, double latStart, double lngEnd, double latEnd) {
        return distanceMeters(lngStart, latStart, lngEnd, latEnd);
    }
}
