// Stand-in for the map router SDK's container of cards over the map: a plain frame keeping its card listener.
package com.didichuxing.map.maprouter.sdk.base;

import android.content.Context;
import android.widget.FrameLayout;

public class MapCardContainerViewV2 extends FrameLayout {
    private IMapOperationCardListener listener;

    public MapCardContainerViewV2(Context context) {
        super(context);
    }

    public void setIMapOperationCardListener(IMapOperationCardListener l) { listener = l; }
    public IMapOperationCardListener getIMapOperationCardListener() { return listener; }
}
