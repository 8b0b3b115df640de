// Stand-in for the map SDK's gesture settings.
package com.didi.common.map;

public class UiSettings {
    private boolean rotateGestures = true;
    private boolean tiltGestures = true;

    public void setRotateGesturesEnabled(boolean b) { rotateGestures = b; }
    public void setTiltGesturesEnabled(boolean b) { tiltGestures = b; }
    public boolean isRotateGesturesEnabled() { return rotateGestures; }
    public boolean isTiltGesturesEnabled() { return tiltGestures; }
    private int logoLeft;
    private int logoBottom;
    /** Where the map's logo sits: pixels from the left and from the bottom. */
    public void setLogoPosition(int left, int bottom) { logoLeft = left; logoBottom = bottom; }
}
