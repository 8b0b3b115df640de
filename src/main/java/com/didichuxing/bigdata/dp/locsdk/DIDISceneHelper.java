package com.didichuxing.bigdata.dp.locsdk;

import android.location.LocationManager;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import java.util.Objects;

/**
 * Shared static airport-scene state with no synchronisation; callers must keep updates and
 * smoothing on one thread.
 */
public class DIDISceneHelper {

    /**
     * Position of the last point returned or passed through; the base for the next interpolation.
     */
    public static DIDILocation lastSmoothLocation;
    public static DIDISceneApollo didiSceneApollo;
    public static DIDIScene lastDIDIScene;
    public static DIDILocation lastGpsLocation;
    /**
     * Set by updateLocScene on AIRPORT_IN, cleared on AIRPORT_OUT, on scene timeout, or when a GPS
     * fix is too far from the start point.
     */
    public static boolean airportMode = false;
    public static int orderStatus = -1;

    public static class DIDISceneApollo {

        public int distThreshold;        // 长度阈值
        public int speedThreshold;       // 速度阈值
        public int timeThreshold;        // 有效时间
        public int orderStatusThreshold; // 司机状态阈值
        public double percent;          // 插值比例
        public boolean isAllow = false;            // 是否允许插值点

        @NonNull
        @Override
        public String toString() {
            // Fields are joined without separators except before percent.
            return "distThreshold=" + distThreshold +
                    "timeThreshold=" + timeThreshold +
                    "speedThreshold=" + speedThreshold +
                    "orderStatus=" + orderStatusThreshold +
                    "isAllow=" + isAllow + ", "
                    + "percent=" + percent;
        }
    }

    /**
     * Linear blend of the previous and current point. With ratio 0.25, pre 30.0 and cur 30.4 give
     * 30.1; 0 keeps the previous point, 1 gives the current one.
     */
    public static double[] interpolate(double preLat, double preLng, double curLat, double curLng, double ratio) {
        double lat = preLat + (curLat - preLat) * ratio;
        double lng = preLng + (curLng - preLng) * ratio;
        return new double[]{lat, lng};
    }

    /**
     * Compares against the newer of the scene start point and the last GPS fix. Distance units
     * come from EvilTransform.distance and time is in milliseconds, so speedThreshold is in
     * distance per millisecond.
     */
    public static boolean isSpeedAcceptable(DIDILocation curLoc) throws IllegalArgumentException {

        double lastLng;
        double lastLat;
        long lastTime;

        // 上一个点 GPS/进港/出港二者中最新的
        if (lastDIDIScene == null || lastDIDIScene.getStartPoint() == null || !lastDIDIScene.getStartPoint().isValid()) {
            // -1 marks "no reference point"; a genuine coordinate of exactly -1 is also treated as
            // missing.
            lastLng = -1;
            lastLat = -1;
            lastTime = -1;
        } else {
            lastLng = lastDIDIScene.getStartPoint().getLongitude();
            lastLat = lastDIDIScene.getStartPoint().getLatitude();
            lastTime = lastDIDIScene.getStartPoint().getTime();

            // Only consulted when the start point is valid; a GPS fix alone never becomes the
            // reference.
            if (lastGpsLocation != null && lastGpsLocation.getTime() > lastTime) {
                lastLng = lastGpsLocation.getLongitude();
                lastLat = lastGpsLocation.getLatitude();
                lastTime = lastGpsLocation.getTime();
            }
        }

        if (lastLng == -1 || lastLat == -1 || lastTime == -1) { // 首次来计算
            return true;
        }

        double dist = EvilTransform.distance(curLoc.getLongitude(), curLoc.getLatitude(), lastLng, lastLat);
        long tmpDiffTime = curLoc.getTime() - lastTime;

        // Zero or negative elapsed time would make the speed infinite or negative, so it is
        // rejected; smoothLocation catches this and passes the point through.
        if (tmpDiffTime < 0 || tmpDiffTime == 0) {
            throw new IllegalArgumentException("Invalid timeDiff: time difference is negative or zero.");
        }

        double speed = dist / tmpDiffTime;
        if (didiSceneApollo == null) {
            throw new IllegalArgumentException("didiSceneApollo == null.");
        }

        return speed < didiSceneApollo.speedThreshold;
    }

    /**
     * Returns the input when airport mode is off or state is missing, an interpolated point when
     * an NLP fix passes the speed check, and null to drop an NLP fix that moves too fast.
     */
    public static DIDILocation smoothLocation(DIDILocation didiLocation) {
        if (!airportMode) { // scene 没有命中场景，直接返回原始的定位点
            return didiLocation;
        }

        if (lastDIDIScene == null) {
            LogHelper.debug("lastDIDIScene is null");
            return didiLocation;
        }

        if (didiSceneApollo == null) {
            LogHelper.debug("didiSceneApollo is null");
            return didiLocation;
        }

        if (didiLocation == null) {
            LogHelper.debug("didiLocation is null");
            return null;
        }

        // The first point only seeds the smoothing base and is returned unchanged.
        if (lastSmoothLocation == null) {
            lastSmoothLocation = DIDILocation.copyOf(didiLocation);
            return didiLocation;
        }

        // Scene age is measured on the same uptime clock as DIDIScene's updateTime; once older
        // than timeThreshold, airport mode ends.
        if ((SystemClock.uptimeMillis() - lastDIDIScene.getUpdateTime()) > didiSceneApollo.timeThreshold) { // 过期
            LogHelper.debug("lastDIDIScene timeout");

            airportMode = false;
            return didiLocation;
        }

        // A GPS fix far from the start point ends airport mode; a near one is not interpolated but
        // still replaces the smoothing base below.
        if (Objects.equals(didiLocation.getProvider(), LocationManager.GPS_PROVIDER)) {
            DIDIScene.StartPoint s = lastDIDIScene.getStartPoint();
            if (s != null && s.isValid()) {
                double dist =
                        EvilTransform.distance(didiLocation.getLongitude(), didiLocation.getLatitude(), s.getLongitude(), s.getLatitude());
                if (dist > didiSceneApollo.distThreshold) { // GPS 点离起始点过远，退出场景模式
                    LogHelper.debug("dist > didiSceneApollo.distThreshold");
                    airportMode = false;

                    return didiLocation;
                }

                // GPS 点不进行插值
            }
        }

        // 进港模式下，司机状态命中，那么进行插值游走
        if (lastDIDIScene.getScene() == DIDIScene.Scene.AIRPORT_IN &&
                orderStatus == didiSceneApollo.orderStatusThreshold &&
                //最近的定位点来源必须是 GPS/WIFI/CELL 才能加入插值
                (Objects.equals(lastSmoothLocation.getProvider(), LocationManager.GPS_PROVIDER)
                        || Objects.equals(lastSmoothLocation.getSource(),
                        DIDILocation.SOURCE_NLP_WIFI)
                        || Objects.equals(lastSmoothLocation.getSource(), DIDILocation.SOURCE_NLP_CELL)) &&
                //当前点来源必须是 NLP 才能加入插值
                (Objects.equals(didiLocation.getSource(), DIDILocation.SOURCE_NLP_WIFI)
                        || Objects.equals(didiLocation.getSource(), DIDILocation.SOURCE_NLP_CELL))) {

            // An exception from the speed check falls through, so the raw point is returned and
            // becomes the new base.
            try {
                if (isSpeedAcceptable(didiLocation)) {
                    double[] pos = interpolate(
                            lastSmoothLocation.getLatitude(),
                            lastSmoothLocation.getLongitude(),
                            didiLocation.getLatitude(),
                            didiLocation.getLongitude(),
                            didiSceneApollo.percent);

                    LogHelper.debug("interpolateGPS => " +
                            lastSmoothLocation.getLongitude() + "," + lastSmoothLocation.getLatitude() + ";" +
                            didiLocation.getLongitude() + "," + didiLocation.getLatitude() + ";" +
                            pos[1] + "," + pos[0]);

                    // Coordinates are passed as longitude then latitude, the reverse of
                    // interpolate's array order.
                    lastSmoothLocation = DIDILocation.withCoords(didiLocation, pos[1], pos[0]);
                    return lastSmoothLocation;

                } else {
                    // The point is dropped; lastSmoothLocation is left unchanged.
                    return null;
                }
            } catch (IllegalArgumentException e) {
                LogHelper.debug(Log.getStackTraceString(e));
            }
        }

        lastSmoothLocation = DIDILocation.copyOf(didiLocation);
        return didiLocation;
    }

    public static void updateLocScene(DIDIScene didiScene) {
        if (didiScene == null) {
            LogHelper.debug("updateLocScene: didiScene = null");
            return;
        }

        // Loaded once from ApolloProxy and kept for the process lifetime; a null result would
        // throw on the toString call.
        if (didiSceneApollo == null) {
            didiSceneApollo = ApolloProxy.getSceneApollo();
            LogHelper.debug("didi scene apollo:" + didiSceneApollo.toString());
        }

        // With isAllow off, scene updates are ignored and airport mode keeps its current value.
        if (!didiSceneApollo.isAllow) {
            return;
        }

        // AIRPORT_OUT only clears the mode; lastDIDIScene keeps the old AIRPORT_IN scene.
        if (didiScene.getScene() == DIDIScene.Scene.AIRPORT_OUT) {
            airportMode = false;
        }

        if (didiScene.getScene() == DIDIScene.Scene.AIRPORT_IN) {
            if (!airportMode) {
                lastSmoothLocation = null;
            }
            airportMode = true;
            lastDIDIScene = didiScene;
        }
    }

    public static boolean isAirportMode() {
        return airportMode;
    }

    public static void setOrderStatus(int orderStatus) {
        DIDISceneHelper.orderStatus = orderStatus;
    }

    /**
     * Only GPS-provider fixes are stored, as a copy, for the speed check's reference point.
     */
    public static void updateGpsLocation(DIDILocation location) {
        if (location != null && Objects.equals(location.getProvider(), LocationManager.GPS_PROVIDER)) {
            lastGpsLocation = DIDILocation.copyOf(location);
        }
    }
}
