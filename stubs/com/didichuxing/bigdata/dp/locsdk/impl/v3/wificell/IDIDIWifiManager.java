// Stand-in for the location SDK's Wi-Fi/cell module: Wi-Fi access used for scans.
package com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell;

import android.net.wifi.ScanResult;

import java.util.List;

public interface IDIDIWifiManager {
    boolean isWifiEnabled();

    /** Asks for an active scan where the platform offers one; false when it doesn't. */
    boolean startScanActive();

    boolean startScan();

    List<ScanResult> getScanResults();
}
