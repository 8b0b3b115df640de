// Stand-in for the navigation SDK's options: how the destination's region is highlighted (0: no outline call, only the highlight).
package navoptions;

public class NavOptions {
    private int regionHighlightMode = 1;

    public int getRegionHighlightMode() { return regionHighlightMode; }

    public void setRegionHighlightMode(int mode) { regionHighlightMode = mode; }
}
