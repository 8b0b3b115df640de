package gnss;

/**
 * GNSS遮挡检测结果并持有逆时针、顺时针Snr均值
 */
public class GnssShadeResult {

    /**
     * Tag values; both tags start at UNKNOWN until a detection result is set.
     */
    public static final int UNKNOWN = -1;
    public static final int SHADE = 1;
    public static final int NOT_SHADE = 0;

    /**
     * Direction the clockwise and anticlockwise halves are measured from.
     */
    public float baseDirection;
    /**
     * Mean SNR per side; stays 0 until set, so 0 cannot be told apart from no data.
     */
    public float anticlockwiseSnrAvg;
    public float clockwiseSnrAvg;
    /**
     * 顺时针遮挡标记：-1 未知，0 无遮挡，1 遮挡
     */
    public int clockwiseShadeTag = UNKNOWN;
    /**
     * 逆时针遮挡标记：-1 未知，0 无遮挡，1 遮挡
     */
    public int anticlockwiseShadeTag = UNKNOWN;

    public void setClockwiseSnrAvg(float clockwiseSnrAvg) {
        this.clockwiseSnrAvg = clockwiseSnrAvg;
    }

    public float getAnticlockwiseSnrAvg() {
        return anticlockwiseSnrAvg;
    }

    public void setAnticlockwiseSnrAvg(float anticlockwiseSnrAvg) {
        this.anticlockwiseSnrAvg = anticlockwiseSnrAvg;
    }

    public float getClockwiseSnrAvg() {
        return clockwiseSnrAvg;
    }

    public float getBaseDirection() {
        return baseDirection;
    }

    /**
     * The setters accept any int, with no check against the three tag constants.
     */
    public void setClockwiseShadeTag(int clockwiseShadeTag) {
        this.clockwiseShadeTag = clockwiseShadeTag;
    }

    public int getAnticlockwiseShadeTag() {
        return anticlockwiseShadeTag;
    }

    public int getClockwiseShadeTag() {
        return clockwiseShadeTag;
    }

    public void setAnticlockwiseShadeTag(int anticlockwiseShadeTag) {
        this.anticlockwiseShadeTag = anticlockwiseShadeTag;
    }

    public void setBaseDirection(float baseDirection) {
        this.baseDirection = baseDirection;
    }

    @Override
    public String toString() {
        // The label reads GnssShadeIdentifyResult, not the class name, so searches for that text
        // still match these log lines.
        return "GnssShadeIdentifyResult{" +
                "baseDirection=" + baseDirection +
                ", clockwiseShadeTag=" + clockwiseShadeTag +
                ", anticlockwiseShadeTag=" + anticlockwiseShadeTag +
                ", clockwiseSnrAvg=" + clockwiseSnrAvg +
                ", anticlockwiseSnrAvg=" + anticlockwiseSnrAvg +
                '}';
    }
}
