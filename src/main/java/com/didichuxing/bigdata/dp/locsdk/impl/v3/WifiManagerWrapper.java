package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.TextUtils;

import com.didichuxing.bigdata.dp.locsdk.IWifiManagerWrapper;
import com.didichuxing.bigdata.dp.locsdk.LocDataDef;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The v3 Wi-Fi access over the system WifiManager: scan results (a new scan is asked for when the
 * last one is older than the scan interval), connection info, and scan results as location Wi-Fi
 * entries.
 */
public class WifiManagerWrapper implements IWifiManagerWrapper {

    private static final WifiManagerWrapper INSTANCE = new WifiManagerWrapper();

    private WifiManager wifiManager;
    private long scanInterval;
    private long lastScanRequest;

    public static WifiManagerWrapper getInstance() {
        return INSTANCE;
    }

    @Override
    public synchronized void init(Context context) {
        if (context != null) {
            wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }
    }

    public synchronized void release() {
        wifiManager = null;
        lastScanRequest = 0;
    }

    /** Milliseconds between asked-for scans; 0 asks for none. */
    public synchronized void setScanInterval(long interval) {
        scanInterval = interval;
    }

    @Override
    public synchronized boolean isWifiEnabled() {
        try {
            return wifiManager != null && wifiManager.isWifiEnabled();
        } catch (RuntimeException e) {
            return false;
        }
    }

    @Override
    public synchronized List<ScanResult> getScanResults() {
        if (wifiManager == null) {
            return Collections.emptyList();
        }
        try {
            long now = SystemClock.elapsedRealtime();
            if (scanInterval > 0 && now - lastScanRequest >= scanInterval) {
                lastScanRequest = now;
                wifiManager.startScan();
            }
            List<ScanResult> results = wifiManager.getScanResults();
            return results == null ? Collections.<ScanResult>emptyList() : results;
        } catch (RuntimeException e) {
            // No permission to scan: no results.
            return Collections.emptyList();
        }
    }

    @Override
    public synchronized WifiInfo getConnectionInfo() {
        try {
            return wifiManager == null ? null : wifiManager.getConnectionInfo();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * One entry per access point (BSSID) that has one, with its age in ms; with markConnected the
     * access point the device is connected to is marked.
     */
    public List<LocDataDef.LocWifiInfo> filterScanResults(List<ScanResult> results, boolean markConnected) {
        List<LocDataDef.LocWifiInfo> list = new ArrayList<>();
        if (results == null) {
            return list;
        }
        String connected = null;
        if (markConnected) {
            WifiInfo info = getConnectionInfo();
            connected = info == null ? null : info.getBSSID();
        }
        long nowMicros = SystemClock.elapsedRealtime() * 1000L;
        Set<String> seen = new HashSet<>();
        for (ScanResult r : results) {
            if (r == null || TextUtils.isEmpty(r.BSSID) || !seen.add(r.BSSID)) {
                continue;
            }
            long age = r.timestamp > 0 ? Math.max(0L, (nowMicros - r.timestamp) / 1000L) : 0L;
            list.add(new LocDataDef.LocWifiInfo(r.BSSID, r.SSID, r.level, age,
                    r.BSSID.equalsIgnoreCase(connected == null ? "" : connected)));
        }
        return list;
    }
}
