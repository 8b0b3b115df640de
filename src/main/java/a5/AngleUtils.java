package a5;

import com.didi.map.outer.model.LatLng;

public class AngleUtils {

    /**
     * 防止整体角度旋转问题
     * 新旧角度差大于180度时，旧角度加360度
     * @param newAngle 新旋转角
     * @param oldAngle 旧旋转角
     * @return 返回处理后旋转角
     */
    public static float adjustOldAngle(float newAngle, float oldAngle) {
        // Example: new 350, old 10 gives a difference of 340, so old becomes 370.
        if (newAngle - oldAngle > 180) {
            oldAngle = oldAngle + 360;
        }
        return oldAngle;
    }


    /**
     * 纠正角度
     * @param angle 原始角度
     * @return 纠正后的角度，范围正负180度
     */
    public static float correctAngle(float angle, float oldAngle) {
        // Reduces the difference to about ±180 so a turn takes the short way: 10 minus 350 gives
        // -340, which becomes 20.
        float rotation = angle - oldAngle;
        if (rotation < -180) {
            rotation += 360;
        }

        if (rotation > 180) {
            rotation -= 360;
        }

        return rotation;
    }


    /**
     * 计算角度
     * @param from    起始点坐标
     * @param to      终点坐标
     * @return        角度
     */
    public static  float calculateAngle(LatLng from, LatLng to) {
        // Returns 0 when either point is null.
        float bearing = 0;
        if (from != null && to != null) {
            // Planar bearing from raw degree deltas, clockwise from north: due east gives 90 - 0 =
            // 90, due north gives 90 - 90 = 0.
            bearing =
                    (float) ((90 - Math.atan2(to.latitude - from.latitude, to.longitude - from.longitude) / Math.PI * 180));
        }
        return bearing;
    }
}
