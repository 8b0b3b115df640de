// Stand-in for the navigation SDK's line margin event: the px the navigation line keeps from each edge.
package com.didi.nav.sdk.common.test;

public class LineMargin {
    public int left;
    public int top;
    public int right;
    public int bottom;

    public LineMargin(int left, int top, int right, int bottom) {
        this.left = left;
        this.top = top;
        this.right = right;
        this.bottom = bottom;
    }
}
