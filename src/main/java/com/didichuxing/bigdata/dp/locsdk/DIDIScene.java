package com.didichuxing.bigdata.dp.locsdk;

import android.os.SystemClock;

import java.io.Serializable;

/**
 * 定位场景信息
 */
public class DIDIScene implements Serializable {

    /**
     * Defaults to UNKNOW, but both constructors overwrite it, so a null argument leaves null here.
     */
    private Scene scene = Scene.UNKNOW;          // 场景信息
    private StartPoint startPoint;         // 上次定位点信息
    /**
     * Taken from uptimeMillis at construction, which excludes deep sleep; setScene and
     * setStartPoint do not refresh it.
     */
    private final long updateTime; // 对象更新时间

    public DIDIScene(Scene scene) {
        this.scene = scene;
        this.updateTime = SystemClock.uptimeMillis();
    }

    public DIDIScene(Scene scene, StartPoint startPoint) {
        this.scene = scene;
        this.startPoint = startPoint;
        this.updateTime = SystemClock.uptimeMillis();
    }

    public StartPoint getStartPoint() {
        return startPoint;
    }

    public Scene getScene() {
        return scene;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setStartPoint(StartPoint startPoint) {
        this.startPoint = startPoint;
    }

    public void setScene(Scene scene) {
        this.scene = scene;
    }

    // 机场场景信息支持的类型
    public enum Scene {
        UNKNOW,      // 无效场景
        AIRPORT_IN,
        AIRPORT_OUT;
    }

    // 场景信息起始点，
    public static class StartPoint {

        /**
         * Same time base as location.getTime, so it can be compared with GPS fix times in
         * DIDISceneHelper.
         */
        public long time;       // location.getTime 格式
        public double latitude; // 纬度
        public double longitude;// 经度

        public double getLongitude() {
            return longitude;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public double getLatitude() {
            return latitude;
        }

        public void setLatitude(double latitude) {
            this.latitude = latitude;
        }

        public long getTime() {
            return time;
        }

        public void setLongitude(double longitude) {
            this.longitude = longitude;
        }

        /**
         * Valid when both coordinates lie in range, neither is NaN, and the point is not exactly
         * (0, 0). A NaN already fails the range checks because comparisons with NaN are false.
         */
        public boolean isValid() {
            if (longitude <= 180 &&
                    latitude <= 90 &&
                    longitude >= -180 &&
                    latitude >= -90 &&
                    (longitude != 0 || latitude != 0) &&
                    (!Double.isNaN(longitude) && !Double.isNaN(latitude))) {
                return true;
            }

            return false;
        }
    }
}
