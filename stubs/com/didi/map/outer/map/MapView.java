// Stand-in for the map engine's view: a plain view holding one in-memory map sized to the view.
package com.didi.map.outer.map;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final DidiMapExt map;

    public MapView(Context context) {
        this(context, (AttributeSet) null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The engine keeps the application context once a map is made (its loaders read assets through it).
        com.didi.hawaii.basic.HWContextProvider.setContext(context);
        map = new DidiMapExt(context);
        map.attach(this);
    }

    private MapOptions options = new MapOptions();

    public MapView(Context context, MapOptions options) {
        this(context, (AttributeSet) null);
        if (options != null) this.options = options;
    }

    public MapOptions getOptions() { return options; }

    public DidiMap getMap() { return map; }

    /** The map is made with the view: the callback gets it at once (null after onDestroy). */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (callback != null) callback.onMapReady("destroyed".equals(map.getLifecycle()) ? null : map);
    }

    public void onStart() { map.onStart(); }
    public void onResume() { map.onResume(); }
    public void onPause() { map.onPause(); }
    public void onStop() { map.onStop(); }
    public void onDestroy() { map.onDestroy(); }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w > 0 && h > 0) map.setSize(w, h);
    }
}
