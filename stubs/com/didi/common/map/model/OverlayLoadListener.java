// Stand-in for the map SDK's listener of a ground overlay's loading, with the tile overlays it loads (passed on only).
package com.didi.common.map.model;

public interface OverlayLoadListener {
    /** One tile overlay of a ground overlay. */
    class TileOverlay {
    }
}
