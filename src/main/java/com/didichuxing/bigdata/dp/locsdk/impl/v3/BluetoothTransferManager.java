package com.didichuxing.bigdata.dp.locsdk.impl.v3;

import android.content.Context;
import android.os.SystemClock;

import com.didichuxing.bigdata.dp.locsdk.ApolloProxy;
import com.didichuxing.bigdata.dp.locsdk.DIDILocation;
import com.didichuxing.bigdata.dp.locsdk.LogHelper;
import com.didichuxing.bigdata.dp.locsdk.Utils;
import com.didichuxing.bigdata.dp.locsdk.biz.BizManager;
import com.didichuxing.bigdata.dp.locsdk.biz.BizState;
import com.didichuxing.bigdata.dp.locsdk.biz.BizStateListener;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import service.ServiceRegistry;
import transfer.DataListener;
import transfer.DriverRecorderService;
import transfer.LogCallback;
import transfer.TransferService;

/**
 * Relays phone locations out through TransferService and hands received locations to listeners. It
 * also forwards business state changes as integer codes.
 */
public class BluetoothTransferManager implements DataListener, BizStateListener {

    public static final String KEY_LNG = "lng";
    public static final String KEY_LAT = "lat";
    public static final String KEY_ACCURACY = "accuracy";
    public static final String KEY_BEARING = "bearing";
    public static final String KEY_SPEED = "speed";
    public static final String KEY_ALTITUDE = "altitude";
    public static final String KEY_TIMESTAMP_LOC = "timestamp_loc";
    public static final String KEY_TIMESTAMP_MOBILE = "timestamp_mobile";
    public static final String KEY_SOURCE = "source";

    /**
     * Read once at class load. Changing the setting later has no effect until the process
     * restarts.
     */
    public static final boolean ENABLED = ApolloProxy.getInstance().isBluetoothTransferEnabled();
    public static final boolean START_AT_USER_OFF = ApolloProxy.getInstance().isStartAtUserOff();

    /**
     * Evaluates to 830 ms: 2000 * 83 = 166000, then / 200 = 830. The multiplication runs first, so
     * integer division loses nothing here.
     */
    public static final long MIN_INTERVAL_MS = 2000L * 83L / 200L;
    public static final DriverRecorderService DRIVER_RECORDER_SERVICE = ServiceRegistry.getService(DriverRecorderService.class).get();

    public static boolean isEnabled() {
        return ENABLED;
    }

    public interface BluetoothLocationListener {
        void onLocation(BluetoothLocation location);
    }

    /**
     * Chooses the real manager or the no-op subclass once, on first access, based on ENABLED.
     */
    public static class InstanceHolder {
        public static final BluetoothTransferManager INSTANCE;

        static {
            if (isEnabled()) {
                INSTANCE = new BluetoothTransferManager();
            }  else {
                INSTANCE = new EmptyBluetoothTransferManagerWrapper();
            }
        }

        private InstanceHolder() {
        }
    }

    /**
     * Logs on every call, not only on first creation.
     */
    public static BluetoothTransferManager getInstance() {
        LogHelper.error("[Bluetooth] apollo : START_BLUETOOTH_TRANSFER = " + ENABLED, true);
        return InstanceHolder.INSTANCE;
    }

    /**
     * Used when transfer is disabled. init never runs here, so transferService stays null and the
     * posted tasks in the base class return early.
     */
    public static class EmptyBluetoothTransferManagerWrapper extends BluetoothTransferManager {
        private EmptyBluetoothTransferManagerWrapper() {
        }

        @Override
        public void init(Context context) {
        }

        @Override
        public void destroy() {
        }

        @Override
        public void onLocationUpdate(DIDILocation location) {
        }

        @Override
        public synchronized void addLocationListener(BluetoothLocationListener listener) {
        }

        @Override
        public synchronized void removeLocationListener(BluetoothLocationListener listener) {
        }
    }

    public TransferService transferService;
    public CopyOnWriteArrayList<BluetoothLocationListener> listeners = new CopyOnWriteArrayList<>();
    public long lastSendTime = 0;

    public Context context;

    /**
     * Must be called before other methods. sendLocation and state forwarding do nothing while
     * transferService is null.
     */
    public void init(Context context) {
        this.context = context;
        transferService = TransferService.getInstance();
        transferService.registerListener(this);
        transferService.setLogCallback(new LogCallback() {
            @Override
            public void debug(String msg) {
                LogHelper.debug(msg);
            }

            @Override
            public void log(String msg) {
                LogHelper.info(msg);
            }
        });
        transferService.start();
        BizManager.getInstance().addStateListener(this);
    }

    /**
     * Unregisters before stopping and clearing fields. Calling destroy without init throws a
     * NullPointerException on transferService.
     */
    public void destroy() {
        BizManager.getInstance().removeStateListener(this);
        transferService.unregisterListener(this);
        transferService.stop();

        transferService = null;
        context = null;
    }

    public void onLocationUpdate(final DIDILocation location) {
        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Throttle check. It runs on the dispatcher thread, and sendLocation updates
                // lastSendTime only after a send, so locations that fail validation never start
                // the 830 ms wait.
                if (SystemClock.elapsedRealtime() - lastSendTime > MIN_INTERVAL_MS) {
                    sendLocation(location);
                }
            }
        });
    }

    public final void sendLocation(DIDILocation location) {
        if (transferService == null) {
            return;
        }

        if (location == null) {
            return;
        }

        if (!Utils.isLocationValid(location)) {
            return;
        }

        // Only locations with type 1 are forwarded.
        if (location.getLocType() != 1) {
            return;
        }

        // -1 means the location's source has no code, so nothing is sent.
        byte source = BluetoothLocation.toSourceCode(location);
        if (source == -1) {
            return;
        }

        HashMap<String, String> info = new HashMap<>();
        info.put(KEY_LNG, String.valueOf(Utils.roundCoordinate(location.getLongitude())));
        info.put(KEY_LAT, String.valueOf(Utils.roundCoordinate(location.getLatitude())));
        info.put(KEY_SOURCE, String.valueOf(source));
        info.put(KEY_ACCURACY, String.valueOf(location.getAccuracy()));
        info.put(KEY_BEARING, String.valueOf(location.getBearing()));
        info.put(KEY_SPEED, String.valueOf(location.getSpeed()));
        info.put(KEY_ALTITUDE, String.valueOf(Utils.roundCoordinate(location.getAltitude())));
        info.put(KEY_TIMESTAMP_LOC, String.valueOf(location.getTimestampLoc()));
        info.put(KEY_TIMESTAMP_MOBILE, String.valueOf(location.getTimestampMobile()));

        // Key 1 is also the only key onDataChanged accepts on receipt.
        transferService.send(1, info);

        lastSendTime = SystemClock.elapsedRealtime();
    }

    @Override
    public void onDataChanged(int key, Map<String, String> info) {
        LogHelper.debug("[Bluetooth] onReceivedDataChanged:" + key + " " + info.toString());

        if (key != 1) {
            return;
        }

        // A missing key gives a null string, and a malformed number throws while parsing. The
        // catch below logs both cases, and no listener is notified.
        try {
            final BluetoothLocation location = new BluetoothLocation();
            location.setLongitude(Float.valueOf(info.get(KEY_LNG)));
            location.setLatitude(Float.valueOf(info.get(KEY_LAT)));
            location.setAccuracy(Float.valueOf(info.get(KEY_ACCURACY)));
            location.setBearing(Float.valueOf(info.get(KEY_BEARING)));
            location.setSpeed(Float.valueOf(info.get(KEY_SPEED)));
            location.setAltitude(Float.valueOf(info.get(KEY_ALTITUDE)));
            location.setTimestampLoc(Long.valueOf(info.get(KEY_TIMESTAMP_LOC)));
            location.setTimestampMobile(Long.valueOf(info.get(KEY_TIMESTAMP_MOBILE)));
            // Byte.valueOf accepts only -128 to 127, so a larger source value is caught as an
            // exception.
            location.setSource(Byte.valueOf(info.get(KEY_SOURCE)));
            location.setLocalElapsedRealtime(SystemClock.elapsedRealtime());
            location.setLocalTime(System.currentTimeMillis());

            // Rejects zero or negative accuracy and speed, bearings outside 0 to 360, and
            // timestamps that fail the check. A stationary sender reporting speed 0 is therefore
            // dropped too.
            if (location.getAccuracy() <= 0 || location.getSpeed() <= 0 || !location.isValidTimestamp() || location.getBearing() < 0 || location.getBearing() > 360) {
                LogHelper.error("[Bluetooth] onReceivedDataChanged: location error", true);
                return;
            }

            ThreadDispatcher.getInstance().post(new Runnable() {
                @Override
                public void run() {
                    // Delivered on the dispatcher thread. The copy-on-write list lets listeners be
                    // added or removed during iteration.
                    for (BluetoothLocationListener listener : listeners) {
                        listener.onLocation(location);
                    }
                }
            });
        } catch (Exception e) {
            LogHelper.error("[Bluetooth] onReceivedDataChanged exception:" + e.getMessage(), true);
        }

    }

    @Override
    public void onBizStateChanged(BizState state, String eventCode, String traceId) {
        final int stateCode = toCode(state);

        ThreadDispatcher.getInstance().post(new Runnable() {
            @Override
            public void run() {
                // Checked inside the posted task because destroy may have cleared transferService
                // before the task runs. Unmapped states from toCode are skipped.
                if (transferService == null || stateCode == Integer.MIN_VALUE) {
                    return;
                }

                // If the recorder service or context is missing, the state is sent without this
                // check. If the service is not usable, the state is sent only when
                // START_AT_USER_OFF is set.
                if(DRIVER_RECORDER_SERVICE != null && context !=null) {
                    if(DRIVER_RECORDER_SERVICE.isUsable(context)) {
                        LogHelper.debug("useDriverRecorderService: true");
                    } else {

                        LogHelper.debug("useDriverRecorderService: false");
                        if(!isStartAtUserOff()) {
                            LogHelper.debug("START_BLUETOOTH_TRANSFER_AT_USER_OFF:" + isStartAtUserOff());
                            return;
                        }
                    }
                }

                transferService.send(stateCode);
            }
        });
    }

    public static boolean isStartAtUserOff() {
        return START_AT_USER_OFF;
    }

    public static DriverRecorderService getDriverRecorderService() {
        return DRIVER_RECORDER_SERVICE;
    }

    /**
     * These codes are the values sent for each state. Any other state maps to Integer.MIN_VALUE,
     * which the caller skips.
     */
    public final int toCode(BizState state) {
        switch (state) {
            case USER_DRIVER_START_OFF:
                return 0;
            case USER_DRIVER_END_OFF:
                return 1;
            case ORDER_PICKUP:
                return 2;
            case ORDER_WAIT:
                return 3;
            case ORDER_ONTRIP:
                return 4;
            case ORDER_COMPLETE:
                return 5;
            case ORDER_CANCEL:
                return 6;
            default:
                return Integer.MIN_VALUE;
        }
    }

    /**
     * Synchronized so the contains-then-add pair cannot admit a duplicate listener.
     */
    public synchronized void addLocationListener(BluetoothLocationListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public synchronized void removeLocationListener(BluetoothLocationListener listener) {
        listeners.remove(listener);
    }

}
