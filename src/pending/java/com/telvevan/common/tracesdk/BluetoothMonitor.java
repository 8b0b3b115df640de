package com.telvevan.common.tracesdk;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothClass;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.telvevan.common.tracesdk.LocInfoProtoBuf.BluetoothInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArraySet;

import okio.ByteString;

/**
 * Tracks nearby Bluetooth devices through BLE scanning and classic discovery and hands snapshots
 * to registered listeners. Scan results are handled on one HandlerThread; the maps are concurrent
 * because binder and receiver threads also touch the monitor.
 */
@SuppressLint("MissingPermission")
public class BluetoothMonitor {
    public static final long NANOS_PER_MILLI = 1_000_000L;
    public static final long NANOS_PER_SECOND = 1_000_000_000L;

    public Context context;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothLeScanner bleScanner;
    public volatile boolean started;
    public IntentFilter intentFilter;
    public Map<String, List<ScanResult>> bleScanResults;
    public Map<Long, BluetoothInfo.Bluetooth.Builder> classicDevices;
    public Handler handler;
    public long lastBleCleanupTime;
    public long lastScanStartTime;
    public TraceConfig.BluetoothParams config;

    public long lastBleCallbackTime = -1L;
    public long lastClassicCallbackTime = -1L;

    private boolean receiverRegistered;

    public CopyOnWriteArraySet<BluetoothListener> listeners;

    @SuppressLint("StaticFieldLeak")
    public static volatile BluetoothMonitor instance;

    /**
     * With a null context, every field stays null and the instance cannot be used.
     */
    public BluetoothMonitor(Context context) {
        if(context == null) {
            return;
        }

        bleScanResults = new ConcurrentHashMap<>();
        classicDevices = new ConcurrentHashMap<>();
        listeners = new CopyOnWriteArraySet<>();
        this.context = context.getApplicationContext();
        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        intentFilter = new IntentFilter();
        intentFilter.addAction(BluetoothDevice.ACTION_FOUND);
        if(bluetoothAdapter != null) {
            bleScanner = bluetoothAdapter.getBluetoothLeScanner();
        }
        config = TraceConfig.getInstance().getBluetoothParams();
        TraceLog.getInstance().log("[BluetoothMonitor] mBluetoothParams=" + config.toString());
    }

    public static BluetoothMonitor getInstance(Context context) {
        if (instance == null) {
            // Double-checked creation, with EnvMonitor.class as the lock. The context passed by
            // later calls is ignored.
            synchronized (EnvMonitor.class) {
                if (instance == null) {
                    instance = new BluetoothMonitor(context);
                }
            }
        }
        return instance;
    }

    public boolean isBluetoothAvailable() {
        return hasBluetoothPermission() && hasLocationPermission() && isBluetoothEnabled();
    }

    public boolean isBluetoothEnabled() {
        return bluetoothAdapter != null && bluetoothAdapter.isEnabled();
    }

    public boolean hasBluetoothPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PermissionUtil.checkPermission(context, permission.BLUETOOTH_SCAN) == PackageManager.PERMISSION_GRANTED;
        } else {
            return PermissionUtil.checkPermission(context, permission.BLUETOOTH) == PackageManager.PERMISSION_GRANTED && PermissionUtil.checkPermission(context, permission.BLUETOOTH_ADMIN) == PackageManager.PERMISSION_GRANTED;
        }
    }

    public boolean hasConnectPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return PermissionUtil.checkPermission(context, permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED;
        }
        return true;
    }

    public boolean hasLocationPermission() {
        return PermissionUtil.checkPermission(context, permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    public boolean hasBleFeature() {
        try {
            return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE);
        } catch (Exception e) {
            return false;
        }
    }

    public final void startBleThread() {
        Thread thread = new HandlerThread("BluetoothScanThread") {
            @Override
            public void onLooperPrepared() {
                handler = new Handler(getLooper()) {
                    @Override
                    public void handleMessage(@NonNull Message msg) {
                        if (msg.what == 1 && msg.obj != null) {
                            processBleResult((ScanResult) msg.obj);
                        } else if (msg.what == 2 && msg.obj != null) {
                            handleClassicDevice((BluetoothDevice) msg.obj, msg.arg1);
                        }
                    }
                };
                // The first restart is scheduled one looper interval after the handler exists.
                // From then on, the task keeps rescheduling itself while started is true.
                handler.postDelayed(bleRestartTask, config.bleScanLooperTimeThreshold);
            }
        };

        // Exceptions on the scan thread are logged. The thread still ends, and scanning does not
        // restart on its own.
        thread.setUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(@NonNull Thread t, @NonNull Throwable e) {
                TraceLog.getInstance().log("[BluetoothMonitor] BluetoothScanThread Exception => " + Log.getStackTraceString(e));
            }
        });

        thread.start();
    }

    public final BleScanCallback scanCallback = new BleScanCallback();

    public class BleScanCallback extends ScanCallback {
        @Override
        public void onScanResult(int callbackType, ScanResult result) {
            // Results that arrive after stop or after the thread has quit are dropped, not queued.
            if (started && handler != null && handler.getLooper().getThread().isAlive()) {
                handler.obtainMessage(1, result).sendToTarget();
            }
        }
    }


    public final void stopBleThread() {
        if (bleScanner != null && isBluetoothAvailable()) {
            bleScanner.stopScan(scanCallback);
        }
        if (handler != null) {
            // Pending messages and the restart task are removed before the looper quits, so none
            // of them run later.
            handler.removeCallbacksAndMessages(null);
            handler.getLooper().quit();
            handler = null;
        }
    }

    public final BroadcastReceiver scanReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (started && Objects.equals(intent.getAction(), BluetoothDevice.ACTION_FOUND)
                && handler != null && handler.getLooper().getThread().isAlive()) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                if (device != null) {
                    // When the intent carries no RSSI, the value defaults to 127. Only devices
                    // with rssi above rssiThreshold are forwarded to the handler.
                    short rssi = intent.getShortExtra(BluetoothDevice.EXTRA_RSSI, (short) 127);
                    if (rssi > config.rssiThreshold) {
                        handler.obtainMessage(2, rssi, -1, device).sendToTarget();
                    }
                }
            }
        }
    };

    @SuppressLint("MissingPermission")
    public final void handleClassicDevice(BluetoothDevice device, int rssi) {
        BluetoothInfo.Bluetooth.Builder builder = buildBluetoothBuilder(device, rssi);
        classicDevices.put(builder.mac, builder);
        long now = System.currentTimeMillis();
        // The first classic device only sets the baseline time. Later devices trigger a report
        // once classicCallBackTimeThreshold milliseconds have passed since the last report.
        if (lastClassicCallbackTime == -1) {
            lastClassicCallbackTime = now;
        } else if (lastClassicCallbackTime > -1) {
            if (now - lastClassicCallbackTime > config.classicCallBackTimeThreshold) {
                reportClassicDevices();
                lastClassicCallbackTime = now;
            }
        }
    }

    public final void reportClassicDevices() {
        long now = System.currentTimeMillis();
        List<BluetoothInfo.Bluetooth> devices = new ArrayList<>();
        for (BluetoothInfo.Bluetooth.Builder builder : classicDevices.values()) {
            // The window is in seconds, and builder.time is in wall-clock milliseconds.
            if (now - builder.time < config.classicTimeWindowInSeconds * 1000L) {
                devices.add(builder.build());
            }
        }
        if (!listeners.isEmpty() && !devices.isEmpty()) {
            for (BluetoothListener listener : listeners) {
                listener.onClassicChanged(devices);
            }
            StringBuilder log = formatDevices(devices);
            TraceLog.getInstance().log("[BluetoothMonitor] onClassicBluetoothChanged => " + log);
        }
    }

    // Restarts the BLE scan at most every 5 seconds and reschedules itself while started.
    public final Runnable bleRestartTask = new Runnable() {
        @SuppressLint("MissingPermission")
        @Override
        public void run() {
            if(started) {
                long currentTime = System.currentTimeMillis();
                // A new scan is started only if at least 5000 ms have passed since the last one
                // and scanning is still possible. Otherwise the task just reschedules itself.
                if (currentTime - lastScanStartTime > 5000 && bleScanner != null && isBluetoothAvailable() && hasBleFeature()) {
                    // The scan is stopped first so that the same callback is not registered for
                    // two scans at once.
                    bleScanner.stopScan(scanCallback);
                    int scanMode = ScanSettings.SCAN_MODE_LOW_POWER;
                    if (config.bleScanModel == 1) {
                        scanMode = ScanSettings.SCAN_MODE_BALANCED;
                    } else if (config.bleScanModel == 2) {
                        scanMode = ScanSettings.SCAN_MODE_LOW_LATENCY;
                    }
                    bleScanner.startScan(null, new ScanSettings.Builder().setScanMode(scanMode).build(), scanCallback);
                    lastScanStartTime = currentTime;
                }
                if(null != handler) {
                    handler.postDelayed(this, config.bleScanLooperTimeThreshold);
                }
            }
        }
    };

    public final void processBleResult(ScanResult result) {
        if (result == null || result.getDevice() == null || result.getDevice().getAddress() == null || result.getDevice().getAddress().isEmpty()) {
            return;
        }
        if(result.getRssi() <= config.rssiThreshold) {
            return;
        }

        long currentTime = System.currentTimeMillis();
        List<ScanResult> scanResults = bleScanResults.get(result.getDevice().getAddress());
        if (scanResults == null) {
            // Each address gets its own synchronized list, because the collector copies it while
            // this thread can still add to it.
            scanResults = Collections.synchronizedList(new ArrayList<ScanResult>());
        }
        scanResults.add(result);
        bleScanResults.put(result.getDevice().getAddress(), scanResults);
        // The config interval limits how often stale results are pruned. Listener notification
        // happens only inside this block, so it can never be more frequent than pruning.
        if (currentTime - lastBleCleanupTime > config.bleDelLooperTimeThreshold) {
            HashSet<String> keys = new HashSet<>(bleScanResults.keySet());
            long now = SystemClock.elapsedRealtime();
            for (String key : keys) {
                List<ScanResult> scanResultsInner = bleScanResults.get(key);
                if (scanResultsInner != null && !scanResultsInner.isEmpty()) {
                    List<ScanResult> tempResults = new ArrayList<>(scanResultsInner);
                    for (ScanResult scanResult : tempResults) {
                        if (scanResult != null) {
                            // ScanResult timestamps count from boot in nanoseconds. Dividing by
                            // 1,000,000 gives milliseconds, which can be compared with
                            // elapsedRealtime rather than wall-clock time.
                            long time = scanResult.getTimestampNanos() / 1_000_000;
                            if (now - time > config.bleRemoveTimeThreshold) {
                                scanResultsInner.remove(scanResult);
                            }
                        }
                    }
                    tempResults.clear();
                    if (scanResultsInner.isEmpty()) {
                        bleScanResults.remove(key);
                    }
                }
            }
            keys.clear();
            lastBleCleanupTime = currentTime;
            // The first pass only records a baseline time. Listeners are notified on later passes
            // once bleCallBackTimeThreshold has elapsed.
            if (lastBleCallbackTime == -1) {
                lastBleCallbackTime = currentTime;
            } else if (lastBleCallbackTime > -1) {
                if (currentTime - lastBleCallbackTime > config.bleCallBackTimeThreshold) {
                    notifyBleListeners();
                    lastBleCallbackTime = currentTime;
                }
            }

        }
    }

    public final void notifyBleListeners() {
        if (listeners.isEmpty()) {
            return;
        }

        List<BluetoothInfo.Bluetooth> devices = collectBleDevices(config.bleTimeWindowInSeconds, config.bleGetCountThreshold);
        if (!devices.isEmpty()) {
            for (BluetoothListener listener : listeners) {
                listener.onBleChanged(devices);
            }
        }
    }

    /**
     * Synchronized so that two snapshots are never built at the same time. It reads copies of each
     * list because scanning keeps adding to them.
     */
    public synchronized List<BluetoothInfo.Bluetooth> collectBleDevices(int timeWindowSeconds, int limit) {
        long now = SystemClock.elapsedRealtimeNanos();
        long shortTime = NANOS_PER_SECOND;
        List<BluetoothInfo.Bluetooth> allDevices = new ArrayList<>();
        for (String key : bleScanResults.keySet()) {
            List<ScanResult> scanResults = bleScanResults.get(key);
            if (scanResults != null && !scanResults.isEmpty()) {
                List<ScanResult> tempResults = new ArrayList<>(scanResults);
                ScanResult last = tempResults.get(tempResults.size() - 1);
                if(last == null) {
                    continue;
                }
                long spent = now - last.getTimestampNanos();
                // NANOS_PER_SECOND is a long, so this multiplication is done in long arithmetic
                // and does not overflow int.
                if(spent > timeWindowSeconds * NANOS_PER_SECOND) {
                    continue;
                }
                if (spent > shortTime) {
                    allDevices.add(buildBleDevice(last, last.getRssi()));
                } else {
                    // Average the RSSI of the results seen within the last second.
                    int rssiSum = 0;
                    int count = 0;
                    for (int i = tempResults.size() - 1; i >= 0; i--) {
                        ScanResult sr = tempResults.get(i);
                        spent = now - sr.getTimestampNanos();
                        if (spent > shortTime) {
                            continue;
                        }
                        // last was already checked as non-null, so it stays the newest result. The
                        // average only changes the reported RSSI; the other fields come from that
                        // newest result.
                        if (last == null) {
                            last = sr;
                        }
                        rssiSum += sr.getRssi();
                        count++;
                    }
                    if (count > 0) {
                        // Float rounding moves halves toward positive infinity. For example,
                        // readings of -60 and -63 average to -61.5, which is reported as -61.
                        allDevices.add(buildBleDevice(last, Math.round(rssiSum * 1f / count)));
                    }
                }
            }
        }
        StringBuilder log = formatDevices(allDevices);
        TraceLog.getInstance().log("[BluetoothMonitor] onBleBluetoothChanged => " + log);
        // Lists shorter than the limit come back unsorted. Only longer lists are sorted newest
        // first and cut down to the limit.
        if (allDevices.size() < limit) {
            return allDevices;
        }
        Collections.sort(allDevices, new Comparator<BluetoothInfo.Bluetooth>() {
            @Override
            public int compare(BluetoothInfo.Bluetooth device1, BluetoothInfo.Bluetooth device2) {
                return Long.compare(device2.time, device1.time);
            }
        });
        return new ArrayList<>(allDevices.subList(0, Math.min(limit, allDevices.size())));
    }

    public final synchronized void start() throws Exception {
        if (started) {
            return;
        } else if (!hasBluetoothPermission()) {
            throw new Exception("no hasBluetoothPermission");
        } else if (!isBluetoothEnabled()) {
            throw new Exception("bluetooth off");
        } else {
            // Reachable only if isBluetoothEnabled changes between the two checks; it fails fast
            // rather than continuing with a null adapter.
            if (bluetoothAdapter == null) {
                throw new NullPointerException("mBluetoothAdapter == null");
            }
            if (bleScanner == null) {
                if (isBluetoothAvailable()) {
                    bleScanner = bluetoothAdapter.getBluetoothLeScanner();
                }
                if (bleScanner == null) {
                    throw new NullPointerException("mBluetoothLeScanner == null");
                }
            }

            // Set before the thread and the receiver start, because the restart task and
            // registerReceiver do nothing while started is false.
            started = true;
            if (config.bleEnable > 0 || BuildConfig.DEBUG) {
                startBleThread();
            }
            if (config.classicEnable > 0 || BuildConfig.DEBUG) {
                startClassicScan();
            }
        }
    }

    public final synchronized void stop() {
        if (!started) {
            return;
        }
        started = false;
        if (config.bleEnable > 0) {
            stopBleThread();
        }
        if (config.classicEnable > 0) {
            stopClassicScan();
        }

    }
    @SuppressLint("MissingPermission")
    public final synchronized void startClassicScan() {
        if (isBluetoothAvailable()) {
            // Stale classic results are cleared before each discovery. Any discovery already
            // running is cancelled so that startDiscovery begins a fresh pass.
            classicDevices.clear();
            registerReceiver();
            if (null != bluetoothAdapter) {
                if (bluetoothAdapter.isDiscovering()) {
                    bluetoothAdapter.cancelDiscovery();
                }
                bluetoothAdapter.startDiscovery();
            }
        }
    }

    @SuppressLint("MissingPermission")
    public final synchronized void stopClassicScan() {
        if (isBluetoothAvailable()) {
            unregisterReceiver();
            if (null != bluetoothAdapter) {
                bluetoothAdapter.cancelDiscovery();
            }
        }
    }

    public final void registerReceiver() {
        if (!started || !isBluetoothAvailable()) {
            return;
        }
        // From UPSIDE_DOWN_CAKE on, the export flag is passed explicitly when registering for the
        // system ACTION_FOUND broadcast.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            context.registerReceiver(scanReceiver, intentFilter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(scanReceiver, intentFilter);
        }
        receiverRegistered = true;

    }

    public final void unregisterReceiver() {
        // Does nothing when the receiver is not registered.
        if (!receiverRegistered) {
            return;
        }
        receiverRegistered = false;
        context.unregisterReceiver(scanReceiver);

    }

    /**
     * Registering a listener also starts monitoring. If start throws, the listener stays in the
     * set.
     */
    public synchronized void addListener(BluetoothListener listener) throws Exception {
        listeners.add(listener);

        start();
    }

    public synchronized void removeListener(BluetoothListener listener) {
        listeners.remove(listener);
        // Removing the last listener stops all scanning.
        if (listeners.isEmpty()) {
            stop();
        }
    }

    // Packs the hex octets of a MAC address into a long, first octet in the top byte.
    public final long macToLong(String macString) {
        String[] macParts = macString.split(":");
        long mac = 0;
        for (int i = 0; i < macParts.length; i++) {
            // Each octet goes 8 bits lower than the one before it, starting at bit 56. A six-octet
            // address fills only the top 48 bits, so "01:02:03:04:05:06" becomes
            // 0x0102030405060000. A part that is not hex throws NumberFormatException.
            mac |= Long.parseLong(macParts[i], 16) << (56 - i * 8);
        }
        return mac;
    }

    public final BluetoothInfo.Bluetooth buildBleDevice(ScanResult scanResult, int rssi) {
        BluetoothInfo.Bluetooth.Builder builder = buildBluetoothBuilder(scanResult.getDevice(), rssi);
        fillBleFields(scanResult, builder);
        return builder.build();
    }
    public final void fillBleFields(ScanResult scanResult, BluetoothInfo.Bluetooth.Builder builder) {
        ScanRecord scanRecord = scanResult.getScanRecord();
        if (scanRecord != null) {
            builder.bytesData(ByteString.of(scanRecord.getBytes()));
        }
        // When getTxPower is unavailable, -59 is used only for the distance estimate and is not
        // written to the builder.
        int txPower = -59;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            txPower = scanResult.getTxPower();
            builder.txPower(txPower);
        }
        int rssi = scanResult.getRssi();
        int distance = estimateDistance(rssi, txPower);
        builder.distance(distance);

        long now = SystemClock.elapsedRealtimeNanos();
        // Age of the sighting in milliseconds. Subtracting it from the current wall-clock time
        // gives an estimate of when the device was seen.
        long timeDiff = (now - scanResult.getTimestampNanos()) / NANOS_PER_MILLI;
        builder.timeDiff(timeDiff);
        builder.time(System.currentTimeMillis() - timeDiff);
    }

    public final BluetoothInfo.Bluetooth.Builder buildBluetoothBuilder(BluetoothDevice bluetoothDevice, int rssi) {
        String address = bluetoothDevice.getAddress();
        long mac = macToLong(address);

        BluetoothInfo.Bluetooth.Builder builder = new BluetoothInfo.Bluetooth.Builder();
        // Set directly to the wall-clock creation time. fillBleFields may replace it with the
        // estimated sighting time.
        builder.time = System.currentTimeMillis();
        // -1 marks a record that has no scan-age measurement, as with classic devices.
        builder.timeDiff(-1L);
        builder.address(address);
        builder.name(bluetoothDevice.getName());
        builder.type(bluetoothDevice.getType());
        builder.mac(mac);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            builder.alias(bluetoothDevice.getAlias());
        }
        builder.bonded(bluetoothDevice.getBondState() == BluetoothDevice.BOND_BONDED ? 1 : 0);
        builder.rssi(rssi);
        BluetoothClass bluetoothClass = bluetoothDevice.getBluetoothClass();
        if (bluetoothClass != null) {
            applyMajorType(builder, bluetoothClass.getMajorDeviceClass());
        }
        return builder;
    }

    // Rough distance estimate from RSSI and TX power; -1 when TX power is zero.
    public final int estimateDistance(int rssi, int txPower) {
        if (txPower == 0) {
            return -1;
        } else {
            double ratio = rssi * 1.0 / txPower;
            // Examples with txPower -59: rssi -50 gives ratio 0.847, which is below 1, so
            // round(0.847^10 * 100) = round(19.1) = 19. rssi -59 gives ratio 1.0, so (0.89976 + 0.111) *
            // 100 = 101.
            long result = ratio < 1.0 ? Math.round(Math.pow(ratio, 10) * 100) : Math.round((0.89976 * Math.pow(ratio, 7.7095) + 0.111) * 100);
            return (int) result;
        }
    }

    public static void applyMajorType(BluetoothInfo.Bluetooth.Builder builder, int majorDeviceClass) {
        switch (majorDeviceClass) {
            case BluetoothClass.Device.Major.AUDIO_VIDEO:
                builder.majorType("AUDIO_VIDEO");
                break;
            case BluetoothClass.Device.Major.COMPUTER:
                builder.majorType("COMPUTER");
                break;
            case BluetoothClass.Device.Major.HEALTH:
                builder.majorType("HEALTH");
                break;
            case BluetoothClass.Device.Major.IMAGING:
                builder.majorType("IMAGING");
                break;
            case BluetoothClass.Device.Major.MISC:
                builder.majorType("MISC");
                break;
            case BluetoothClass.Device.Major.NETWORKING:
                builder.majorType("NETWORKING");
                break;
            case BluetoothClass.Device.Major.PERIPHERAL:
                builder.majorType("PERIPHERAL");
                break;
            case BluetoothClass.Device.Major.PHONE:
                builder.majorType("PHONE");
                break;
            case BluetoothClass.Device.Major.TOY:
                builder.majorType("TOY");
                break;
            case BluetoothClass.Device.Major.WEARABLE:
                builder.majorType("WEARABLE");
                break;
            case BluetoothClass.Device.Major.UNCATEGORIZED:
            default:
                builder.majorType("UNCATEGORIZED");
                break;
        }
    }

    /**
     * Returns null if building or serialising the message throws.
     */
    public static byte[] encodeDevices(List<BluetoothInfo.Bluetooth> devices) {
        BluetoothInfo.Builder builder = new BluetoothInfo.Builder();
        builder.time(System.currentTimeMillis());
        builder.bluetooth = new ArrayList<>(devices);
        try {
            return builder.build().toByteArray();
        } catch (Throwable t) {
        }
        return null;
    }

    @NonNull
    public static StringBuilder formatDevices(List<BluetoothInfo.Bluetooth> devices) {
        StringBuilder log = new StringBuilder();
        for (BluetoothInfo.Bluetooth device : devices) {
            log.append(device.address).append(",")
                .append(device.rssi).append(",")
                .append(device.timeDiff).append(";");
        }
        return log;
    }
}
