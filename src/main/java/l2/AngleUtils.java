package l2;

/**
 * Maps any float angle into [0, 360), e.g. -30 becomes 330 and 725 becomes 5.
 */
public class AngleUtils {
    public static float normalizeAngle(float angle) {
        float tmpAngle = angle % 360;
        return tmpAngle < 0 ? tmpAngle + 360 : tmpAngle;
    }
}
