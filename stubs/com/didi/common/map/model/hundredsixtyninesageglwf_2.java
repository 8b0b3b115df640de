// Stand-in for a marker on the map (obfuscated name): a Marker with its info-window state and listeners.
package com.didi.common.map.model;

import android.content.Context;

import com.didi.common.map.Map;

public class hundredsixtyninesageglwf_2 extends Marker {
    private boolean infoWindowEnabled, infoWindowShown;
    private Map.hundredsixtynineaonjhzzal_2 clickListener;
    private Map.hundredsixtyninegszafuonv_2 infoWindowClickListener;
    private Map.InfoWindowAdapter infoWindowAdapter;

    public hundredsixtyninesageglwf_2(String id, Map map, MarkerOptions options) {
        super(id, map, options);
    }

    /** Image. */
    public void hundredsixtynineuzmzeb(Context context, BitmapDescriptor icon) { setIcon(context, icon); }
    /** Position. */
    public void g(LatLng p) { setPosition(p); }
    public LatLng hundredsixtyninejvbvtr() { return getPosition(); }
    /** Rotation angle. */
    public void h(float r) { setRotation(r); }
    public float hundredsixtyninedzmouzegt() { return getOptions().getRotation(); }
    /** Anchor. */
    public void hundredsixtynineexpecv(float u, float v) { setAnchor(u, v); }
    /** Z-index. */
    public void hundredsixtyninevatyah(int z) { setZIndex(z); }
    /** The marker's engine parameter. */
    public void hundredsixtyninegyhsa(int value) { getOptions().getMarkerParam().setValue(value); }

    /** Allows or forbids the info window; forbidding hides it. */
    public void hundredsixtynineqlpusfpn(boolean enabled) {
        infoWindowEnabled = enabled;
        if (!enabled) infoWindowShown = false;
    }

    /** Shows the info window when it is allowed. */
    public void m() { infoWindowShown = infoWindowEnabled; }
    /** Hides the info window. */
    public void hundredsixtynineakwkx() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }

    public void e(Map.hundredsixtynineaonjhzzal_2 l) { clickListener = l; }
    public void d(Map.hundredsixtyninegszafuonv_2 l) { infoWindowClickListener = l; }
    public void evtenor(Map.InfoWindowAdapter adapter) { infoWindowAdapter = adapter; }
    /** Delivers a click as the map would. */
    @Override
    public boolean performClick() {
        return clickListener != null ? clickListener.onMarkerClick(this) : super.performClick();
    }

    /** Delivers a click on the shown info window as the map would. */}
