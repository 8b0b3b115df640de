package layout;

/** Where the guide video of a capture page sits: its top margin and vertical offset, in pixels. */
public class DetectLayoutInfo {
    public float topMargin;
    public float offsetY;
}
