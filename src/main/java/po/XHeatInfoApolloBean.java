package po;

/**
 * 1.xheat相关的字段
 * 2.XHeatInfoApolloBean
 */

public class XHeatInfoApolloBean {

    /**
     * Interval between xheat requests; the default is 180, in the unit the caller applies.
     */
    public static final long DEFAULT_FREQUENCY = 180;
    public static final int DEFAULT_MAX_RADIUS = 50000;
    /**
     * Heat layer opacity in the 0 to 1 range; 0.75 leaves a quarter of the map showing through.
     */
    public static final double DEFAULT_HEAT_ALPHA = 0.75;
    public static final int DEFAULT_ZOOM = 7;

    /**
     * 请求xheat接口的间隔
     */
    public long mFrequency = DEFAULT_FREQUENCY;

    /**
     * 热力补点间隔
     */
    public int mMaxRadius = DEFAULT_MAX_RADIUS;

    /**
     * 热力透明度
     */
    public double mHeatAlpha = DEFAULT_HEAT_ALPHA;

    /**
     * xheat 显示的zoom 级别
     */
    public int mZoom = DEFAULT_ZOOM;

    /**
     * Lists all four fields for logging.
     */
    @Override
    public String toString() {
        return "XHeatInfoApolloBean{" +
                "mFrequency=" + mFrequency +
                ", mMaxRadius=" + mMaxRadius +
                ", mHeatAlpha=" + mHeatAlpha +
                ", mZoom=" + mZoom +
                '}';
    }
}
