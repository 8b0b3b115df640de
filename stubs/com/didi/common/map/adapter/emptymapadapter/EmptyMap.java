// Stand-in for the map SDK's empty map engine: the engine of the EMPTY_MAP vendor, which draws nothing.
package com.didi.common.map.adapter.emptymapadapter;

import android.content.Context;

import delegate.MapDelegate;

public class EmptyMap implements MapDelegate {
    private final Context context;

    public EmptyMap(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }
}
