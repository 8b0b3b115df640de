package util;

/** The z-index of a drawing level (the sensing circle): see is.ZIndexUtil. */
public final class ZIndexUtil {
    private ZIndexUtil() {
    }

    public static int getZIndex(int level) {
        return is.ZIndexUtil.getZIndex(level);
    }
}
