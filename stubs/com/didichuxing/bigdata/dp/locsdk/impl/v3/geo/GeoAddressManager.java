// Stand-in for the location SDK's layered address manager: keeps the last reverse-geo result while the position stays within the widest level (metres) of where it was set.
package com.didichuxing.bigdata.dp.locsdk.impl.v3.geo;

import android.content.Context;

import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.sdk.poibase.model.reversegeo.ReverseGeoResult;

public class GeoAddressManager {

    public final Context appContext;
    public final int[] levels;
    private ReverseGeoResult result;
    private String source;
    private DIDILocation resultLocation;
    private DIDILocation lastLocation;

    public GeoAddressManager(Context context, int[] levels) {
        this.appContext = context;
        this.levels = levels;
    }

    public synchronized void updateAddress(ReverseGeoResult result, String source) {
        this.result = result;
        this.source = source;
        this.resultLocation = lastLocation;
    }

    public synchronized void updateLocation(DIDILocation location) {
        lastLocation = location;
        if (resultLocation == null) {
            resultLocation = location;
        }
    }

    /** Null once the position has moved further than the widest level from where the result was set. */
    public synchronized ReverseGeoResult getReverseGeoResult() {
        if (result == null || levels == null || levels.length == 0
                || resultLocation == null || lastLocation == null) {
            return result;
        }
        int widest = 0;
        for (int l : levels) {
            widest = Math.max(widest, l);
        }
        return resultLocation.distanceTo(lastLocation) > widest ? null : result;
    }
}
