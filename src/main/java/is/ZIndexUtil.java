package is;

/**
 * The map z-index of a drawing level of the pickup/destination pages. Levels are z-indexes above the base map's
 * own layers (which sit at 0 and below), so a higher level draws on top.
 */
public final class ZIndexUtil {
    private ZIndexUtil() {
    }

    public static int getZIndex(int level) {
        return Math.max(level, 0);
    }
}
