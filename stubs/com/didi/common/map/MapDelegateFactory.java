// Stand-in for the map SDK's factory of map engines: a registered factory gives the map delegate of its vendor.
package com.didi.common.map;

import android.content.Context;

import delegate.MapDelegate;

public interface MapDelegateFactory {
    MapVendor getBelriRel();

    MapDelegate createMap(Context context, boolean needTts);
}
