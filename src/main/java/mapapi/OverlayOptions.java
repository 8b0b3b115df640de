package mapapi;

/**
 * Description:地图覆盖物基类<br>
 */
public abstract class OverlayOptions {
    public int zIndex;
    public boolean visible;
    public boolean clickable;
    /**
     * Defaults give a new overlay z-order 0, visible and clickable until a setter changes them.
     */
    public OverlayOptions() {
        zIndex = 0;
        visible = true;
        clickable = true;
    }

    public int getZIndex() {
        return zIndex;
    }

    public boolean isVisible() {
        return visible;
    }

    public boolean isClickable() {
        return clickable;
    }

    /**
     * Setters return this so options can be chained; fields are also public and may be set
     * directly.
     */
    public OverlayOptions setClickable(final boolean clickable){
        this.clickable = clickable;
        return this;
    }

    public OverlayOptions setVisible(final boolean isVisible) {
        this.visible = isVisible;
        return this;
    }

    public OverlayOptions setZIndex(final int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

}
