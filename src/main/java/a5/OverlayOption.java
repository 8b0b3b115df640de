package a5;

import d8.OverlayStyle;

/**
 * Display settings for one overlay: style, visibility, alpha and z-order.
 */
public class OverlayOption {
    public OverlayStyle options;
    public boolean visible;
    public int zIndex;
    public float alpha;

    /**
     * Argument order is style, visible, alpha, zIndex, which differs from the field order.
     */
    public OverlayOption(OverlayStyle options ,boolean visible, float alpha , int zIndex) {
        this.options = options;
        this.visible = visible;
        this.alpha = alpha;
        this.zIndex = zIndex;
    }

    public int getZIndex() {
        return zIndex;
    }

    public float getAlpha() {
        return alpha;
    }

    public OverlayStyle getOptions() {return this.options;}

    public boolean isVisible() {
        return visible;
    }
}
