package d8;

import android.graphics.drawable.Drawable;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * A BigViewData holds either a drawable or a nonzero bigViewType, since each setter clears the
 * other.
 */
public class BigViewData {
    public static final int BIGVIEW_NORMAL = 0;
    public static final int BIGVIEW_VECTOR_3 = 1;
    public static final int BIGVIEW_VECTOR_4 = 2;
    public static final String TYPE_CROSS = "TYPE_CROSS";
    public static final String TYPE_NAV_END = "TYPE_NAV_END";
    public int bigViewType;
    public Drawable drawable;

    /**
     * Both annotations have SOURCE retention, so they only guide the compiler and tools and do not
     * exist at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface BigViewType {
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface EventType {
    }

    public BigViewData(Drawable drawable) {
        setDrawable(drawable);
    }

    public Drawable getDrawable() {
        return this.drawable;
    }

    public int getBigViewType() {
        return this.bigViewType;
    }

    public void setBigViewType(int i) {
        this.bigViewType = i;
        // Choosing a typed view drops any drawable.
        this.drawable = null;
    }

    public boolean hasType() {
        // BIGVIEW_NORMAL is 0, which means "no type"; the view then draws the drawable.
        return this.bigViewType != BIGVIEW_NORMAL;
    }

    public void setDrawable(Drawable drawable) {
        // Setting a drawable resets the type to BIGVIEW_NORMAL, even when the drawable is null.
        this.bigViewType = BIGVIEW_NORMAL;
        this.drawable = drawable;
    }

    public String toString() {
        return "BigViewData{drawable=" + this.drawable + ", bigViewType=" + this.bigViewType + '}';
    }

    public BigViewData(int i) {
        setBigViewType(i);
    }
}
