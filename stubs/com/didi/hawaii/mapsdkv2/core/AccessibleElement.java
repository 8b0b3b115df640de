// Stand-in for the map engine's accessible element: a drawn map element that a screen reader can reach.
package com.didi.hawaii.mapsdkv2.core;

import android.graphics.RectF;

public interface AccessibleElement {
    /** The element's id among the map's accessible elements. */
    int getAccessNodeId();

    /** Where the element is drawn, in screen pixels; null when it is not on screen. */
    RectF getScreenBound();

    /** The text read out for the element. */
    String getTouchableContent();

    boolean isAccessibilityEnable();

    boolean isVisible();

    /** Acts as a tap on the element. */
    void performHoverEventClick();
}
