package po;

/**
 * Larger values draw on top: extended fence 65, fence 70, drops 73 to 75, red fence 78.
 */
public class ZIndexes {

    /**
     * 周边水滴
     */
    public static final int Z_INDEX_AROUND = 73;

    /**
     * 周边水滴 选中
     */
    public static final int Z_INDEX_AROUND_CLICK = 74;

    /**
     * 推荐上车点
     */
    public static final int Z_INDEX_RECOMMEND = 75;

    public static final int Z_INDEX_EXTEND_FENCE = 65;

    /**
     * 围栏Polygon/Line
     */
    public static final int Z_INDEX_FENCE = 70;

    /**
     * Sits above every other layer here, including the recommended pickup point.
     */
    public static final int Z_INDEX_FENCE_RED = 78;
}
