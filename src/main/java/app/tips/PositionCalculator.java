package app.tips;

import android.graphics.Point;
import android.view.View;

/**
 * Where a tip goes in its container (which starts under the status bar): below the anchor, by the
 * given gap, centred on the stretch it points at.
 */
public class PositionCalculator {

    private final View anchorView;
    private final int statusBarHeight;

    public PositionCalculator(View anchorView, int statusBarHeight) {
        this.anchorView = anchorView;
        this.statusBarHeight = statusBarHeight;
    }

    /**
     * @param pointLeft  left end of the pointed stretch, screen x
     * @param pointRight right end of the pointed stretch, screen x
     * @return the tip's left/top in the container; may be negative (the caller clamps)
     */
    public Point calculate(int anchorW, int anchorH, int tipW, int tipH, int gap, int pointLeft, int pointRight) {
        int[] loc = new int[2];
        anchorView.getLocationOnScreen(loc);
        int middle = pointRight > pointLeft ? (pointLeft + pointRight) / 2 : loc[0] + anchorW / 2;
        int x = middle - tipW / 2;
        int y = loc[1] - statusBarHeight + anchorH + gap;
        return new Point(x, y);
    }
}
