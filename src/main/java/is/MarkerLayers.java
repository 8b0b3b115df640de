package is;

/** The z-index of a marker layer (the own-location marker's arrow and avatar): see ZIndexUtil. */
public final class MarkerLayers {
    private MarkerLayers() {
    }

    public static int layer(int level) {
        return ZIndexUtil.getZIndex(level);
    }
}
