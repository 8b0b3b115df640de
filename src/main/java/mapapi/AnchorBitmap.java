package mapapi;

import com.didi.common.map.model.BitmapDescriptor;

/** One image of a collision marker with its anchor (fractions of its width and height). */
public class AnchorBitmap {
    private final BitmapDescriptor descriptor;
    private final float anchorX;
    private final float anchorY;

    public AnchorBitmap(BitmapDescriptor descriptor, float anchorX, float anchorY) {
        this.descriptor = descriptor;
        this.anchorX = anchorX;
        this.anchorY = anchorY;
    }

    public BitmapDescriptor getDescriptor() {
        return descriptor;
    }

    public float getAnchorX() {
        return anchorX;
    }

    public float getAnchorY() {
        return anchorY;
    }
}
