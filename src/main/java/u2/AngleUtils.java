package u2;

import com.didi.map.outer.model.LatLng;

/**
 * 计算连续的点的旋转角度
 */
public class AngleUtils {
    /**
     * 旋转角 angle 不连续的地方  +360修正
     * @param angle              当前角度
     * @param lastFormatAngle    上次的角度
     * @return                   修正后的角度
     */
    public static float unwrapAngle(float angle , float lastFormatAngle){
        // Only a jump above 180 shifts the reference, by one turn, e.g. angle 350 with last 10
        // gives 370.
        float tmp = angle - lastFormatAngle;
        if(tmp > 180){  //角度差值太大
            lastFormatAngle += 360;
        }
        return lastFormatAngle;
    }

    /**
     * 计算start -> end 点的角度  正北为0，顺时针旋转
     */
    public static float computeBearing(LatLng mStart, LatLng end) {
        if(mStart == null || end == null){
            return 0;
        }
        // atan2 gives degrees counter-clockwise from east, in -180..180.
        double angle = Math.atan2(end.latitude - mStart.latitude, end.longitude - mStart.longitude) / Math.PI * 180;
        // Converts to clockwise from north: due north gives 0, due east gives 90; the range is
        // -90..270.
        return (float)(90-angle);
    }

    /**
     * 角度差值计算 -180 - 180
     */
    public static float angleDifference(float a, float b) {
        float angleFrom = a - b;
        // One correction each way, so inputs within one turn give -180..180, e.g. 350 - 10 = 340
        // becomes -20.
        if (angleFrom < -180) {
            angleFrom += 360;
        }
        if (angleFrom > 180) {
            angleFrom -= 360;
        }
        return angleFrom;
    }

}
