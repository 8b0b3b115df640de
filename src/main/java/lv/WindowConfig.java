package lv;

/**
 * The look of a picker dialog's panel: its background and its top and bottom padding in pixels.
 */
public class WindowConfig {
    public int backgroundResource;
    public int paddingTop;
    public int paddingBottom;
}
