package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.bigdata.dp.locsdk.LocDataDef;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell.DIDIWifiManager;
import com.didichuxing.bigdata.dp.locsdk.impl.v3.wificell.IDIDIWifiManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Process-wide singleton that batches wifi scan requests: callers queue on callbacks, and the
 * single scan-results broadcast answers all of them at once. The callback list and receiver state
 * are touched from the ThreadDispatcher thread through the posted runnables.
 */
public class AsyncWifiManagerWrapper {
    public static final String TAG = "AsyncWifiManagerWrapper ";
    public static final long SCAN_TIMEOUT_MILLIS = 15000;
    public Context context;
    public volatile long lastScanTime = 0;
    public boolean receiverRegistered;
    public IDIDIWifiManager wifiManager;
    public WifiReceiver wifiReceiver;
    public List<WifiListCallback> callbacks = new ArrayList<>();
    /**
     * Runs only while the receiver is registered. It restarts the scan and reschedules itself
     * every SCAN_TIMEOUT_MILLIS until a result arrives or stopListening removes it.
     */
    public Runnable timeoutRunnable = new Runnable() {
        @Override
        public void run() {
            if (receiverRegistered && wifiManager != null) {//超时，重新发起扫描，15秒后再次触发超时逻辑
                updateWifi(wifiManager);
                ThreadDispatcher.getInstance().postDelayed(timeoutRunnable, SCAN_TIMEOUT_MILLIS);
            }
        }
    };

    public static class SingletonHolder {
        public static final AsyncWifiManagerWrapper instance = new AsyncWifiManagerWrapper();

        private SingletonHolder() {
        }
    }

    private AsyncWifiManagerWrapper() {

    }

    public static AsyncWifiManagerWrapper getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Runs on the dispatcher thread. The wifi manager and receiver are created lazily here,
     * because context is only known after requestValidAPs.
     */
    public void getValidAPsInner(@NonNull WifiListCallback callback) {
        if (wifiManager == null) {
            Utils.log(TAG + "getValidAPs init mWifiManager");
            wifiManager = DIDIWifiManager.create(context);
            wifiReceiver = new WifiReceiver();
        }
        Utils.log(TAG + "getValidAPsInner callback:" + callback);
        // Results count as fresh for 2 minutes after the last broadcast, for example 120000 ms. A
        // lastScanTime of 0 makes the first call always scan.
        if (System.currentTimeMillis() - lastScanTime <= 2 * 60 * 1000) {//距离上次成功直接使用wifi数据，2分钟内都有效
            List<ScanResult> wifiResults = wifiManager.getScanResults();
            List<LocDataDef.LocWifiInfo> wifiInfoList = WifiManagerWrapper.getInstance().filterScanResults(wifiResults, true);
            callback.onResult(wifiInfoList);
            Utils.log(TAG + "mWifiAvailableTime ok, just getScanResults and callback, wifi size:"
                    + wifiInfoList.size());
        } else {
            // The callback is queued before the scan starts, so a broadcast that arrives
            // immediately still finds it.
            callbacks.add(callback);
            registerReceiver(context);
            String scanResult = updateWifi(wifiManager);
            Utils.log(TAG + "scanResult: " + scanResult);
        }
    }

    /**
     * A null callback drops every waiting caller. Listening stops once no caller is left waiting.
     */
    public void removeCallback(@Nullable WifiListCallback callback) {
        if (callback == null) {
            callbacks.clear();
            stopListening();
        } else {
            callbacks.remove(callback);
            if (callbacks.isEmpty()) {
                stopListening();
            }
        }
    }

    /**
     * 异步方式，一般用于业务结束时，不需要返回的场景，避免write与remove并发问题，
     * 需要放到queue中执行
     */
    public synchronized void removeCallbackAsync(@Nullable final WifiListCallback callback) {
        // If the dispatcher thread is not running, nothing is posted and the callback stays in the
        // list.
        if (ThreadDispatcher.getInstance().isRunning()) {
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    removeCallback(callback);
                }
            });
        }
    }

    /**
     * Returns a status string for logging only. Active scan is tried first, with plain startScan
     * as the fallback; exceptions are turned into a message.
     */
    public final String updateWifi(@NonNull IDIDIWifiManager wifiManager) {
        try {
            if (!wifiManager.isWifiEnabled()) {
                return "updateWifi-wifi-not-Enabled";
            }
            if (wifiManager.startScanActive()) {
                Utils.log(TAG + "startScanActive ok");
                return "startScanActive ok";
            }
            if (wifiManager.startScan()) {
                Utils.log(TAG + "startScan ok");
                return "startScan ok";
            }

        } catch (Exception e) {
            return "updateWifi-e:" + e.getMessage();
        }
        return "updateWifi-startScan-false";
    }

    public final void stopListening() {
        if (receiverRegistered) {
            // Cleared before unregistering, so a failed unregister is not retried later.
            receiverRegistered = false;
            try {
                context.unregisterReceiver(wifiReceiver);
                Utils.log(TAG + "unregisterReceiver: " + wifiReceiver);
            } catch (Exception e) {
                Utils.log(TAG + "unregisterReceiver e, " + e.getMessage());
            }
        }
        // Always cancels the pending timeout, even when no receiver was registered.
        ThreadDispatcher.getInstance().remove(timeoutRunnable);
    }

    /**
     * 这个是给业务使用的
     */
    public synchronized void requestValidAPs(@NonNull Context context, @NonNull final WifiListCallback callback) {
        // Starts the dispatcher on demand, so the posted work below has a thread to run on.
        if (!ThreadDispatcher.getInstance().isRunning()) {//如果线程未启动，启动线程
            ThreadDispatcher.getInstance().start();
        }
        if (this.context == null) {
            this.context = context.getApplicationContext();//使用applicationContext，防止内存泄露
        }
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                getValidAPsInner(callback);
            }
        });
    }

    public class WifiReceiver extends BroadcastReceiver {
        private WifiReceiver() {
        }

        @Override
        public void onReceive(Context context, final Intent intent) {
            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Handled on the dispatcher thread, so this callback list is never modified at
                    // the same time as getValidAPsInner.
                    if (intent != null && intent.getAction().equals(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION)) {
                        // Stopping first also cancels the timeout, so no new scan is started after
                        // results are delivered.
                        stopListening();
                        lastScanTime = System.currentTimeMillis();
                        List<ScanResult> wifiResults = wifiManager.getScanResults();
                        List<LocDataDef.LocWifiInfo> wifiInfoList =
                                WifiManagerWrapper.getInstance().filterScanResults(wifiResults, true);
                        Utils.log(TAG + "onReceive SCAN_RESULTS_AVAILABLE_ACTION, notify callback:"
                                + callbacks.size() + ", wifis:" + wifiInfoList.size());
                        for (WifiListCallback callback : callbacks) {
                            callback.onResult(wifiInfoList);
                        }
                        // Each callback is served once; later requests must queue again or use the
                        // 2-minute cache.
                        callbacks.clear();
                    }
                }
            });
        }
    }

    public final void registerReceiver(@NonNull Context context) {
        // The timeout is not posted again here, so repeated requests while a scan is pending do
        // not stack timers.
        if (receiverRegistered) {
            Utils.log(TAG + "registerReceiver: already done");
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION);
        try {
            context.registerReceiver(wifiReceiver, filter);
            Utils.log(TAG + "registerReceiver: " + wifiReceiver);
            receiverRegistered = true;
        } catch (Exception e) {
            Utils.log(TAG + "registerReceiver e, " + e.getMessage());
        }
        // Posted even when registration threw. In that case receiverRegistered is false, and the
        // timeout just exits without rescanning.
        ThreadDispatcher.getInstance().postDelayed(timeoutRunnable, SCAN_TIMEOUT_MILLIS);
    }

    public interface WifiListCallback {
        void onResult(@NonNull List<LocDataDef.LocWifiInfo> wifiInfos);
    }

}
