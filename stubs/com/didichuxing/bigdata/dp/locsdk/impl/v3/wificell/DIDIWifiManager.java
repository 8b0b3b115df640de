// Stand-in for the location SDK's Wi-Fi/cell module: scans through the system WifiManager (no active-scan API here).
package com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import java.util.Collections;
import java.util.List;

public final class DIDIWifiManager implements IDIDIWifiManager {
    private final WifiManager wifi;

    private DIDIWifiManager(WifiManager wifi) {
        this.wifi = wifi;
    }

    public static IDIDIWifiManager create(Context context) {
        return new DIDIWifiManager((WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE));
    }

    @Override
    public boolean isWifiEnabled() {
        return wifi != null && wifi.isWifiEnabled();
    }

    @Override
    public boolean startScanActive() {
        return false;
    }

    @Override
    @SuppressWarnings("deprecation")
    public boolean startScan() {
        return wifi != null && wifi.startScan();
    }

    @Override
    public List<ScanResult> getScanResults() {
        if (wifi == null) return Collections.emptyList();
        try {
            List<ScanResult> r = wifi.getScanResults();
            return r == null ? Collections.<ScanResult>emptyList() : r;
        } catch (SecurityException e) {
            return Collections.emptyList();
        }
    }
}
