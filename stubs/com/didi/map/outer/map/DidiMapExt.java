// Stand-in for the map engine's extended map (navigation features) over DidiMap.
package com.didi.map.outer.map;

import com.didi.map.outer.model.LatLng;

public class DidiMapExt extends DidiMap {
    /** The destination highlight drawn by the engine: a position and an on/off flag. */
    public static class DestHighlight {
        private LatLng position;
        private boolean highlighted;

        /** Moves the highlight. */
        public void hundredsixtyninejvbvtr(LatLng p) { position = p; }
        /** Turns the highlight on or off. */
        public void hundredsixtynineebxvodf(boolean on) { highlighted = on; }
        public LatLng getPosition() { return position; }
        public boolean isHighlighted() { return highlighted; }
    }

    private final DestHighlight destHighlight = new DestHighlight();

    public DidiMapExt(android.content.Context context) {
        super(context);
    }

    public DestHighlight U() { return destHighlight; }

    /** Resets the destination area: highlight off. */
    public void hundredsixtynineqlpusfpn() { destHighlight.hundredsixtynineebxvodf(false); }
}
