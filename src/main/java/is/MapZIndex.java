package is;

/** The z-index of a drawing level (the recommend-POI bubble): see ZIndexUtil. */
public final class MapZIndex {
    private MapZIndex() {
    }

    public static int getLevel(int level) {
        return ZIndexUtil.getZIndex(level);
    }
}
