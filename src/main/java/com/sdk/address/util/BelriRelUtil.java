package com.sdk.address.util;

import android.content.Context;
import android.location.Location;

import com.didi.common.map.MapVendor;
import com.didi.common.map.model.LatLng;
import com.didi.common.map.model.Padding;
import com.didi.sdk.util.SystemUtil;

public class BelriRelUtil {

    public static String getMapName(MapVendor pBelriRel) {
        String mapVdr = "";
        // A null vendor throws a NullPointerException here. Vendors not listed below return an
        // empty string.
        switch (pBelriRel) {
            case AMAP:
                mapVdr = "amap";
                break;
            case DIDI:
                mapVdr = "dmap";
                break;
            case TENCENT:
                mapVdr = "tmap";
                break;
            case GOOGLE:
                mapVdr = "gmap";
                break;
        }

        return mapVdr;
    }

    /**谷歌地图为wgs84，其余为gcj02*/
    public static String getCoordType(MapVendor pBelriRel) {
        String result = "gcj02";

        if (pBelriRel == MapVendor.GOOGLE) {
            result = "wgs84";
        }
        return result;
    }

    public static double getDistanceMeters(LatLng latLng0, LatLng latLng1) {
        float[] results = new float[1];
        Location.distanceBetween(latLng0.latitude, latLng0.longitude,
                latLng1.latitude, latLng1.longitude,
                results);
        return results[0];
    }

    public static Padding getMapPadding(Context pContext) {
        Padding mapPadding = null;
        if (pContext == null) {
            // With no context, a fixed 200 px bottom padding is used.
            mapPadding = new Padding(0, 0, 0, 200);
        } else {
            // The bottom padding is 22% of the screen height. For example, a 2000 px screen gives
            // 440 px.
            int hPadding = (int) (SystemUtil.getScreenHeight() * 0.22);
            mapPadding = new Padding(0, 0, 0, hPadding);
        }

        return mapPadding;
    }


}
