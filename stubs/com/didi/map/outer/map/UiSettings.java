// Stand-in for the map engine's settings of the widgets it draws (compass, scale bar).
package com.didi.map.outer.map;

public class UiSettings {
    private boolean compassEnabled = true;
    private boolean scaleViewEnabled = true;

    public void setCompassEnabled(boolean b) { compassEnabled = b; }
    public boolean isCompassEnabled() { return compassEnabled; }
    public void setScaleViewEnabled(boolean b) { scaleViewEnabled = b; }
    public boolean isScaleViewEnabled() { return scaleViewEnabled; }
}
