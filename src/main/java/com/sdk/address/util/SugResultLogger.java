package com.sdk.address.util;

import com.sdk.poibase.model.recsug.RpcRecSug;

/** Logs what a rec or sug answer held: its search id and how many POIs it brought. */
public class SugResultLogger {

    private static final String TAG = "SugResult";

    public static void log(RpcRecSug result, String kind) {
        if (result == null) {
            AddressLog.log(TAG, kind + ": no answer");
            return;
        }
        int rec = result.rec_poi_list == null ? 0 : result.rec_poi_list.size();
        int sug = result.result == null ? 0 : result.result.size();
        AddressLog.log(TAG, kind + ": search_id=" + result.search_id + " rec=" + rec + " sug=" + sug);
    }
}
