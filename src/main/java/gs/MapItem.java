package gs;

/**
 * Items order by overlay X only; equal X compares as 0 even when Y differs.
 */
public class MapItem implements Comparable<MapItem> {

    public MapOverlay overlay;
    public MapItem mHitTarget = null;
    public boolean mIsFixed = false;

    public MapItem(MapOverlay overlay) {
        this.overlay = overlay;

    }

    public final double getDataX(MapOverlay datum) {
        return datum.getX();
    }

    public final double getDataY(MapOverlay datum) {
        return datum.getY();
    }

    /**
     * Boxes are treated as centered on X/Y; overlap needs both axis gaps under half the summed
     * sizes, so touching edges do not count.
     */
    public boolean isOverlapping(MapItem o) {
        MapOverlay rhs = o.getOverlay();

        double x1 = getDataX(this.overlay);
        double y1 = getDataY(this.overlay);

        double x2 = getDataX(rhs);
        double y2 = getDataY(rhs);

        if (((Math.abs(x1 - x2) - ((rhs.getWidth() + this.overlay.getWidth()) / 2.0F)) < 0) && ((Math.abs(y1 - y2) - ((rhs.getHeight() + this.overlay.getHeight()) / 2.0F)) < 0)) {
            return true;
        }
        // Also tests this box against the other shifted left by this box's width.
        if (((Math.abs(x1 - (x2 - this.overlay.getWidth())) - ((rhs.getWidth() + this.overlay.getWidth()) / 2.0F)) < 0) && ((Math.abs(y1 - y2) - ((rhs.getHeight() + this.overlay.getHeight()) / 2.0F)) < 0)) {
            return true;
        }
        return false;
    }

    @Override
    public int compareTo(MapItem o) {
        MapOverlay rhs = o.getOverlay();
        double lhsn = getDataX(this.overlay);
        double rhsn = getDataX(rhs);
        if (lhsn < rhsn) {
            return -1;
        }
        if (lhsn > rhsn) {
            return 1;
        }
        return 0;
    }


    public MapOverlay getOverlay() {
        return overlay;
    }


    /**
     * Same as the first test in isOverlapping, without the shifted check.
     */
    public boolean intersects(MapItem o) {
        MapOverlay rhs = o.getOverlay();
        double x1 = getDataX(this.overlay);
        double y1 = getDataY(this.overlay);

        double x2 = getDataX(rhs);
        double y2 = getDataY(rhs);

        if (((Math.abs(x1 - x2) - (rhs.getWidth() + this.overlay.getWidth()) / 2.0F) < 0) && ((Math.abs(y1 - y2) - (rhs.getHeight() + this.overlay.getHeight()) / 2.0F) < 0)) {
            return true;
        }
        return false;
    }

    public boolean isNearby(MapItem o, double dist) {
        MapOverlay rhs = o.getOverlay();

        double x1 = getDataX(this.overlay);
        double y1 = getDataY(this.overlay);
        double w1 = this.overlay.getWidth();
        double h1 = this.overlay.getHeight();

        double x2 = getDataX(rhs);
        double y2 = getDataY(rhs);
        double w2 = rhs.getWidth();
        double h2 = rhs.getHeight();

        // Horizontal gap uses the width of whichever item lies left; equal X uses the other's
        // width.
        double maxDist = (x1 < x2) ? Math.abs(x1 - x2) - (w1) : Math.abs(x1 - x2) - w2;
        // Both gaps must be under twice dist; with dist 5, a gap of 9 counts as nearby, 10 does
        // not.
        if (((maxDist - 2 * dist) < 0) && (Math.abs(y1 - y2) - ((h1 + h2) / 2) - 2 * dist < 0)) {
            return true;
        }
        return false;
    }

}
