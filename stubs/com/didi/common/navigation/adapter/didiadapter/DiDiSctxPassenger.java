// Stand-in for the navigation SDK's DiDi passenger adapter of a shared ride: keeps its map and order.
package com.didi.common.navigation.adapter.didiadapter;

import android.content.Context;

import com.didi.common.map.Map;

import sctx.NaviPassenger;

public class DiDiSctxPassenger implements NaviPassenger {
    public final Map map;
    public final String orderId;

    public DiDiSctxPassenger(Context context, Map map, String orderId) {
        this.map = map;
        this.orderId = orderId;
    }
}
