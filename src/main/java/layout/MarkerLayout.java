package layout;

import java.util.Collections;
import java.util.List;

import departure.ScreenPositioned;

/**
 * Places map labels beside their points so they don't overlap: each stands right of its point unless it would
 * run past the screen's right edge or over the next label, then it turns left.
 */
public final class MarkerLayout {

    private MarkerLayout() {
    }

    public static void arrange(List<ScreenPositioned> labels, int screenWidth) {
        for (ScreenPositioned label : labels) {
            label.setDirectionOnly(1);
        }
        Collections.sort(labels);
        for (int i = 0; i < labels.size(); i++) {
            ScreenPositioned label = labels.get(i);
            boolean pastEdge = label.getX() + label.getWidth() > screenWidth;
            boolean overNext = i + 1 < labels.size() && overlaps(label, labels.get(i + 1));
            if (pastEdge || overNext) {
                label.setDirectionOnly(0);
            }
        }
        for (ScreenPositioned label : labels) {
            label.apply();
        }
    }

    static boolean overlaps(ScreenPositioned a, ScreenPositioned b) {
        return a.getX() < b.getX() + b.getWidth() && b.getX() < a.getX() + a.getWidth()
                && a.getY() < b.getY() + b.getHeight() && b.getY() < a.getY() + a.getHeight();
    }
}
