package q4;

import androidx.annotation.NonNull;

/**
 * A titled page entry; type defaults to 0 until set.
 */
public class PageItem {

    public String title;
    public PageCallback callback;
    public int type;

    /**
     * Title and callback are marked non-null, but the setters do not enforce it.
     */
    public PageItem(@NonNull String title, @NonNull PageCallback callback) {
        this.title = title;
        this.callback = callback;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public PageCallback getCallback() {
        return callback;
    }

    public void setCallback(PageCallback callback) {
        this.callback = callback;
    }

    public void setType(int type) {
        this.type = type;
    }
}
