package mapkit;

import is.ZIndexUtil;

/** The z-index of a drawing level (the departure parking marker): see is.ZIndexUtil. */
public final class MarkerZIndex {
    private MarkerZIndex() {
    }

    public static int get(int level) {
        return ZIndexUtil.getZIndex(level);
    }
}
