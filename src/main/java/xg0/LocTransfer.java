package xg0;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import loctransferapi.BtDataListener;
import loctransferapi.LocDataListener;
import loctransferapi.LocTransferService;
import loctransferapi.LogInterface;

import spi.ServiceProvider;

@ServiceProvider(LocTransferService.class)
public class LocTransfer implements LocTransferService {
    /**
     * Listener sets are touched only from tasks posted to the handler thread, so they need no
     * locking as long as callers go through the public methods.
     */
    public HashSet<LocDataListener> locListeners = new HashSet<>();
    public HashSet<BtDataListener> btListeners = new HashSet<>();

    /**
     * Set once in the constructor and never cleared here, so the null checks in the public methods
     * never skip work.
     */
    public volatile Handler handler;
    public HandlerThread handlerThread;

    /**
     * Read and written only on the handler thread; it gates all data and state forwarding.
     */
    public boolean isRunning = false;

    /**
     * Starts a dedicated looper thread that lives as long as this object; every public call is
     * queued onto it in posting order.
     */
    public LocTransfer() {
        handlerThread = new HandlerThread("BTLOC_TRANSFER_INTERNAL_THREAD");
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
    }

    @Override
    public void setLogInterface(LogInterface log) {
        if (log != null) {
            LocLog.sLogInterface = log;
        }
    }

    /*BT ips module -> LOC ips module*/
    @Override
    public void setBtData(final int source, final Map<String, String> method) {
        if (handler == null) {
            return;
        }

        // Posting keeps the call order: a start posted before data lets that data through, while
        // data posted first is dropped as not running.
        handler.post(new Runnable() {
            @Override
            public void run() {
                setBtDataInternal(source, method);
            }
        });
    }

    @Override
    public void addLocListener(final LocDataListener locService) {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                addLocListenerInternal(locService);
            }
        });
    }

    @Override
    public void removeLocListener(final LocDataListener locService) {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                removeLocListenerInternal(locService);
            }
        });
    }


    /*LOC ips module -> BT ips module*/
    @Override
    public void setLocData(final int source, final Map<String, String> method) {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                setLocDataInternal(source, method);
            }
        });
    }

    @Override
    public void addBtListener(final BtDataListener tunnelService) {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                addBtListenerInternal(tunnelService);
            }
        });
    }

    @Override
    public void removeBtListener(final BtDataListener tunnelService) {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                removeBtListenerInternal(tunnelService);
            }
        });
    }

    @Override
    public void onStateChanged(final int state) {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                onStateChangedInternal(state);
            }
        });
    }

    @Override
    public void start() {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                startInternal();
            }
        });
    }

    @Override
    public void stop() {
        if (handler == null) {
            return;
        }

        handler.post(new Runnable() {
            @Override
            public void run() {
                stopInternal();
            }
        });
    }

    public final void addLocListenerInternal(LocDataListener locService) {
        // A duplicate add is only logged; the set keeps one entry per listener.
        if (!locListeners.add(locService)) {
            LocLog.log("[LocTransfer] loc service has been added");
        }
    }

    public final void removeLocListenerInternal(LocDataListener locService) {
        locListeners.remove(locService);
    }

    /**
     * Data is dropped, not queued, while stopped or when no BT listener exists.
     */
    public final void setLocDataInternal(int source, Map<String, String> method) {
        if (!isRunning) {
            LocLog.log("[LocTransfer] setLocDataInternal: service not running");
            return;
        }

        if (btListeners.isEmpty()) {
            LocLog.log("[LocTransfer] setLocDataInternal: bt service is empty");
            return;
        }

        for (BtDataListener service : btListeners) {
            // Each listener gets its own copy of the map, so one listener's changes are not seen
            // by the others; a null map throws here.
            service.onData(source, new HashMap<String, String>(method));
        }
    }

    public final void addBtListenerInternal(BtDataListener tunnelService) {
        if (!btListeners.add(tunnelService)) {
            LocLog.log("[LocTransfer] bt service has been added");
        }

        // a listener added while running is started right away
        if (isRunning) {
            // This also runs for a duplicate add, so an already started listener gets onStart
            // again.
            tunnelService.onStart();
        }
    }

    public final void removeBtListenerInternal(BtDataListener tunnelService) {
        btListeners.remove(tunnelService);
    }

    /**
     * Mirrors setLocDataInternal in the other direction: BT data goes to location listeners only
     * while running.
     */
    public final void setBtDataInternal(int source, Map<String, String> method) {
        if (!isRunning) {
            LocLog.log("[LocTransfer] setBtDataInternal: service not running");
            return;
        }

        if (locListeners.isEmpty()) {
            LocLog.log("[LocTransfer] setBtDataInternal: loc service is empty");
            return;
        }

        for (LocDataListener service : locListeners) {
            service.onData(source, new HashMap<String, String>(method));
        }
    }

    /**
     * State changes go only to BT listeners, and only while running.
     */
    public final void onStateChangedInternal(int state) {
        if (!isRunning) {
            LocLog.log("[LocTransfer] onStateChangedInternal: service not running");
            return;
        }

        if (btListeners.isEmpty()) {
            LocLog.log("[LocTransfer] onStateChangedInternal: bt service is empty");
            return;
        }

        for (BtDataListener service : btListeners) {
            service.onStateChanged(state);
        }
    }

    /**
     * Repeated starts are ignored, so BT listeners get onStart once per stopped-to-running change.
     */
    public final void startInternal() {
        LocLog.logDebug("[LocTransfer] startInternal --> isRunning:" + isRunning);
        if (isRunning) {
            return;
        }

        isRunning = true;
        for (BtDataListener service : btListeners) {
            service.onStart();
        }
    }

    /**
     * Repeated stops are ignored; each BT listener gets onStop once per running-to-stopped change.
     */
    public final void stopInternal() {
        LocLog.logDebug("[LocTransfer] stopInternal --> isRunning:" + isRunning);

        if (!isRunning) {
            return;
        }

        isRunning = false;
        for (BtDataListener service : btListeners) {
            service.onStop();
        }
    }
}
