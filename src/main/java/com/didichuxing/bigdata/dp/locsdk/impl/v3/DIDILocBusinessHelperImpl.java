package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.CellManager;
import com.didichuxing.bigdata.dp.locsdk.Cgi;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.IDIDILocBusinessHelper;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * What the location SDK gives business requests: the Wi-Fi list of the last scan, the cells, the
 * recent fixes, and all of them as one JSON text (getLocationInfo / getLocationBytes).
 */
public class DIDILocBusinessHelperImpl implements IDIDILocBusinessHelper {

    private static final DIDILocBusinessHelperImpl INSTANCE = new DIDILocBusinessHelperImpl();

    public Context context;
    public volatile List<LocDataDef.LocWifiInfo> lastWifiList = new ArrayList<>();

    /** Keeps each scan's list, then passes it on. */
    private AsyncWifiManagerWrapper.WifiListCallback keep(@Nullable final AsyncWifiManagerWrapper.WifiListCallback cb) {
        return new AsyncWifiManagerWrapper.WifiListCallback() {
            @Override
            public void onResult(@NonNull List<LocDataDef.LocWifiInfo> wifiInfos) {
                lastWifiList = new ArrayList<>(wifiInfos);
                if (cb != null) {
                    cb.onResult(wifiInfos);
                }
            }
        };
    }

    private DIDILocBusinessHelperImpl() {
    }

    public static DIDILocBusinessHelperImpl getInstance() {
        return INSTANCE;
    }

    @Override
    public void init(Context context) {
        this.context = context.getApplicationContext();
        CellManager.getInstance().init(this.context);
    }

    @Override
    public void destroy() {
        lastWifiList = new ArrayList<>();
    }

    @Override
    public void scanWifiList(@Nullable AsyncWifiManagerWrapper.WifiListCallback callback) {
        refreshWifiList(callback);
    }

    @Override
    public void refreshWifiList(@Nullable AsyncWifiManagerWrapper.WifiListCallback callback) {
        if (context != null) {
            AsyncWifiManagerWrapper.getInstance().requestValidAPs(context, keep(callback));
        }
    }

    @Override
    public void requestValidAPs(@NonNull Context context, @NonNull AsyncWifiManagerWrapper.WifiListCallback callback) {
        getCurrentWifiListAsync(context, callback);
    }

    @Override
    public void getCurrentWifiListAsync(@NonNull Context context, @NonNull AsyncWifiManagerWrapper.WifiListCallback callback) {
        AsyncWifiManagerWrapper.getInstance().requestValidAPs(context, keep(callback));
    }

    @Override
    public List<LocDataDef.LocWifiInfo> getWifiInfoList() {
        return new ArrayList<>(lastWifiList);
    }

    /** The cells as a JSON array: mcc, mnc, lac, cid, type, signal. */
    @Override
    public String getCellInfo() {
        return cellsJson().toString();
    }

    private JSONArray cellsJson() {
        JSONArray arr = new JSONArray();
        List<Cgi> cells = CellManager.getInstance().getCgiList();
        if (cells == null) {
            return arr;
        }
        for (Cgi c : cells) {
            try {
                arr.put(new JSONObject().put("mcc", c.mcc).put("mnc", c.mnc_sid).put("lac", c.lac_nid)
                        .put("cid", c.cid_bid).put("type", c.type).put("sig", c.sig));
            } catch (JSONException ignored) {
            }
        }
        return arr;
    }

    /** {"wifis":[...], "cells":[...], "locations":[{lat, lng, acc, time, source}, ...]} */
    @Override
    public String getLocationInfo() {
        JSONObject o = new JSONObject();
        try {
            JSONArray wifis = new JSONArray();
            for (LocDataDef.LocWifiInfo w : lastWifiList) {
                wifis.put(new JSONObject(w.toJson()));
            }
            JSONArray locs = new JSONArray();
            for (DIDILocation l : getLocationHistory(LocationStorage.getInstance().maxRecentSize)) {
                locs.put(new JSONObject().put("lat", l.getLatitude()).put("lng", l.getLongitude())
                        .put("acc", l.getAccuracy()).put("time", l.getTime()).put("source", l.getSource()));
            }
            o.put("wifis", wifis).put("cells", cellsJson()).put("locations", locs);
        } catch (JSONException ignored) {
        }
        return o.toString();
    }

    @Override
    public byte[] getLocationBytes() {
        return getLocationInfo().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public byte[] getCacheBytes() {
        return getLocationBytes();
    }

    @Override
    public List<DIDILocation> getLocationHistory(int maxSize) {
        return LocationStorage.getInstance().getRecentLocations(maxSize);
    }

    @Override
    public List<DIDILocation> getLocations(int maxSize) {
        return getLocationHistory(maxSize);
    }

    @Override
    public List<DIDILocation> getCachedLocations(int maxSize) {
        return getLocationHistory(maxSize);
    }

    @Override
    public List<DIDILocation> getRecentLocations(int maxSize) {
        return getLocationHistory(maxSize);
    }

    /** The current fix when it is not older than maxHistoryIntervalMs (0: any age), else null. */
    @Override
    public DIDILocation getLocation(int maxHistoryIntervalMs) {
        DIDILocation loc = LocationStorage.getInstance().getCurrentLocation();
        if (loc == null || maxHistoryIntervalMs > 0 && System.currentTimeMillis() - loc.getTime() > maxHistoryIntervalMs) {
            return null;
        }
        return loc;
    }

    @Override
    public String getSessionId() {
        DIDILocationManagerImpl m = DIDILocationManagerImpl.instance;
        return m != null ? m.getSessionId() : "";
    }

    @Override
    public String getBizId() {
        DIDILocationManagerImpl m = DIDILocationManagerImpl.instance;
        return m != null ? m.getBizId() : "";
    }
}
