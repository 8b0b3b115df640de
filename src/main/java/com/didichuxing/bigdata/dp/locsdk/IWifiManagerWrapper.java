package com.didichuxing.bigdata.dp.locsdk;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;

import java.util.List;

/**
 * Thin wrapper over WifiManager so callers can swap the implementation.
 */
public interface IWifiManagerWrapper {

	void init(Context context);

	boolean isWifiEnabled();

	List<ScanResult> getScanResults();

	WifiInfo getConnectionInfo();
}
