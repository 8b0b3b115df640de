// Stand-in for the map SDK's map view: a view that holds its Map (no tiles are drawn).
package com.didi.common.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final Map map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        map = new Map(context, MapVendor.DIDI);
        map.mapView = this;
    }

    public Map getMap() {
        return map;
    }
}
