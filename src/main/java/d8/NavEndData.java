package d8;

import android.graphics.drawable.Drawable;

/**
 * This is a mutable holder for the drawable shown at the end of navigation, and it may be null.
 */
public class NavEndData {
    public Drawable drawable;

    public NavEndData(Drawable drawable) {
        this.drawable = drawable;
    }

    public void setDrawable(Drawable drawable) {
        this.drawable = drawable;
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public String toString() {
        return "NavEndData{drawable=" + this.drawable + '}';
    }
}
