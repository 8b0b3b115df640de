package com.telvevan.common.tracesdk;

import com.telvevan.common.tracesdk.LocInfoProtoBuf.BluetoothInfo;

import java.util.List;

/**
 * Listener of Bluetooth scans. The monitor reports classic and BLE devices; strategy code names
 * the callbacks by scan result and scan end. Each listener implements the ones it needs.
 */
public interface BluetoothListener {
    default void onScanResult(List<BluetoothInfo.Bluetooth> list) {
    }

    default void onScanFinished(List<BluetoothInfo.Bluetooth> list) {
    }

    default void onClassicChanged(List<BluetoothInfo.Bluetooth> devices) {
    }

    default void onBleChanged(List<BluetoothInfo.Bluetooth> devices) {
    }
}
