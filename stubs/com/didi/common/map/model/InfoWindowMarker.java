// Stand-in for a marker on the map: a Marker with its info-window state and listeners.
package com.didi.common.map.model;

import com.didi.common.map.Map;

public class InfoWindowMarker extends Marker {
    private boolean infoWindowEnabled, infoWindowShown;
    private Map.OnInfoWindowMarkerClickListener clickListener;
    private Map.OnMarkerInfoWindowClickListener infoWindowClickListener;
    private Map.InfoWindowAdapter infoWindowAdapter;

    public InfoWindowMarker(String id, Map map, MarkerOptions options) {
        super(id, map, options);
    }

    /** Rotation angle. */
    public float getRotation() { return getOptions().getRotation(); }
    /** The marker's engine parameter. */
    public void setMarkerParamValue(int value) { getOptions().getMarkerParam().setValue(value); }

    /** Allows or forbids the info window; forbidding hides it. */
    public void setInfoWindowEnabled(boolean enabled) {
        infoWindowEnabled = enabled;
        if (!enabled) infoWindowShown = false;
    }

    /** Shows the info window when it is allowed. */
    public void showInfoWindow() { infoWindowShown = infoWindowEnabled; }
    /** Hides the info window. */
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void setMarkerClickListener(Map.OnInfoWindowMarkerClickListener l) { clickListener = l; }
    public void setInfoWindowClickListener(Map.OnMarkerInfoWindowClickListener l) { infoWindowClickListener = l; }
    public void setInfoWindowAdapter(Map.InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    /** Delivers a click as the map would. */
    @Override
    public boolean performClick() {
        return clickListener != null ? clickListener.onMarkerClick(this) : super.performClick();
    }

    /** Delivers a click on the shown info window as the map would. */}
